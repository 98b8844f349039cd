/*
 * Stand-in API server (test code, not the app's real backend): the model name -> handler table.
 * Each area class (StartModels, DashboardModels, NewsModels, ...) registers its models here, and
 * the counters for its dashboard tiles (how many of the feature's records the user has not seen).
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonObject;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class ModelRegistry {

    /** Answers one model. */
    public interface Handler {
        JsonObject handle(Request request);
    }

    /** The number of the feature's records the request's user has not seen yet. */
    public interface UnseenCounter {
        int unseen(Request request);
    }

    private final Map<String, Handler> handlers = new LinkedHashMap<>();
    private final Set<String> open = new HashSet<>();
    private final Map<String, UnseenCounter> menuCounters = new LinkedHashMap<>();

    /** A model that needs a session (userId + userAuthenticationCode). */
    public void register(String model, Handler handler) {
        handlers.put(model, handler);
    }

    /** A model that needs no session (sign-up, login, country codes, help before login). */
    public void registerOpen(String model, Handler handler) {
        register(model, handler);
        open.add(model);
    }

    /** The counter behind a dashboard tile's badge (applicationMenuKey). */
    public void registerMenuCounter(String menuKey, UnseenCounter counter) {
        menuCounters.put(menuKey, counter);
    }

    public boolean has(String model) {
        return handlers.containsKey(model);
    }

    public Set<String> models() {
        return handlers.keySet();
    }

    /** The tile's unseen count; 0 for a tile without records. */
    public int unseen(String menuKey, Request request) {
        UnseenCounter counter = menuCounters.get(menuKey);
        return counter == null ? 0 : counter.unseen(request);
    }

    /** Checks the session (unless the model is open) and runs the model's handler. */
    JsonObject dispatch(Request request, Store store) {
        Handler handler = handlers.get(request.model());
        if (handler == null) {
            return Reply.fail("Unknown model: " + request.model());
        }
        if (!open.contains(request.model())) {
            request.user = store.sessionUser(request.userId(), request.get("userAuthenticationCode"));
            if (request.user == null) {
                return Reply.sessionExpired();
            }
        }
        return handler.handle(request);
    }
}
