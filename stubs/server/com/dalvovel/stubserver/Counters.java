/*
 * Stand-in API server (test code, not the app's real backend): what users did with each record.
 * Events (views, shares, calls, ad impressions...) are kept per event name, kind of record
 * ("msg", "news", "video", "sell", "question", "advertise", ...) and record id, with the user who
 * did it; likes are one per user and can be taken back.
 */
package com.dalvovel.stubserver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class Counters {

    public static final String VIEW = "view";
    public static final String SHARE = "share";

    private final Map<String, List<String>> events = new HashMap<>();
    private final Map<String, Set<String>> likes = new HashMap<>();
    private int lastEventId;

    private static String key(String event, String kind, String id) {
        return event + "/" + kind + "/" + id;
    }

    /** Records one event by the user and returns its id (e.g. a share id or an ad view id). */
    public synchronized String add(String event, String kind, String id, String userId) {
        events.computeIfAbsent(key(event, kind, id), k -> new ArrayList<>()).add(userId);
        return String.valueOf(++lastEventId);
    }

    public synchronized int count(String event, String kind, String id) {
        return events.getOrDefault(key(event, kind, id), List.of()).size();
    }

    public synchronized boolean has(String event, String kind, String id, String userId) {
        return events.getOrDefault(key(event, kind, id), List.of()).contains(userId);
    }

    public String view(String kind, String id, String userId) {
        return add(VIEW, kind, id, userId);
    }

    public int views(String kind, String id) {
        return count(VIEW, kind, id);
    }

    public boolean seen(String kind, String id, String userId) {
        return has(VIEW, kind, id, userId);
    }

    public String share(String kind, String id, String userId) {
        return add(SHARE, kind, id, userId);
    }

    public int shares(String kind, String id) {
        return count(SHARE, kind, id);
    }

    /** Sets or takes back the user's like; returns whether the user now likes it. */
    public synchronized boolean like(String kind, String id, String userId, boolean on) {
        Set<String> users = likes.computeIfAbsent(key("like", kind, id), k -> new LinkedHashSet<>());
        if (on) {
            users.add(userId);
        } else {
            users.remove(userId);
        }
        return on;
    }

    public synchronized int likes(String kind, String id) {
        return likes.getOrDefault(key("like", kind, id), Set.of()).size();
    }

    public synchronized boolean liked(String kind, String id, String userId) {
        return likes.getOrDefault(key("like", kind, id), Set.of()).contains(userId);
    }
}
