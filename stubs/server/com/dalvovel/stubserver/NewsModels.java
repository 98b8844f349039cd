/*
 * Stand-in API server (test code, not the app's real backend): news videos (by region, newest
 * first) and research-and-technology videos, farm-news messages (Krushi Samachar, msgType "1") and
 * e-library items (e-Pustakalay, msgType "2") with their categories, views, likes and shares, and
 * important links with their categories. A message category's list carries its sponsored rows
 * (messageSponsors), as a video topic's does.
 * Data: news.json (news, messageCategories, messages, messageSponsors, impLinkCategories, impLinks).
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class NewsModels {

    public static final String NEWS = "news";
    public static final String MESSAGE = "msg";
    public static final String IMP_LINK = "implink";

    private NewsModels() {
    }

    static void register(ApiServer api) {
        Store s = api.store();
        ModelRegistry r = api.registry();
        r.register("newsList", q -> newsList(s, q, false));
        r.register("researchAndTechnologyList", q -> newsList(s, q, true));
        r.register("viewSamacharList", q -> messageList(s, q, "1"));
        r.register("viewEPustakalayList", q -> messageList(s, q, "2"));
        r.register("viewSamacharCategoryList", q -> messageCategories(s, q, q.get("msgCategoryType")));
        r.register("viewEPustakalayCategoryList", q -> messageCategories(s, q, q.get("msgCategoryType")));
        r.register("searchAgriNewsOrEPusatakalay", q -> searchMessages(s, q));
        r.register("viewMSGUserCount", q -> messageView(s, q));
        r.register("viewMessageAllCount", q -> messageCounts(s, q));
        r.register("viewMessageLike", q -> messageLike(s, q));
        r.register("viewMessageShare", q -> messageShare(s, q));
        r.register("viewImpLinkList", q -> impLinks(s, q, q.get("impLinkCategoryId")));
        r.register("searchImpLink", q -> impLinks(s, q, ""));
        r.register("viewImpLinkCategoryList", q -> impLinkCategories(s, q));
        r.registerMenuCounter("krushiSamachar", q -> unseenMessages(s, q, "1"));
        r.registerMenuCounter("epustakalay", q -> unseenMessages(s, q, "2"));
    }

    /**
     * newsList: the videos of a region (newsType 1 regional, 2 national, 3 international; "" or -1
     * all); researchAndTechnologyList: the research videos (of newsType). Both filtered by the search
     * text, newest first, all of them (the request has no page number).
     * Each row's own newsType tells the app what it is: "1" a video.
     */
    private static JsonObject newsList(Store s, Request q, boolean research) {
        List<JsonObject> found = Records.where(s.list("news"), n -> Records.is(n, "newsSection", "research") == research
                && (q.isAll("newsType") || Records.is(n, research ? "newsType" : "newsRegion", q.get("newsType")))
                && Records.contains(n, q.get("searchKey"), "newsTitle", "newsDescription"));
        found = new ArrayList<>(Records.inLanguage(found, "selectedLanguage", q.language()));
        Records.sortDescending(found, n -> Records.millis(Records.str(n, "newsDate")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : s.out(found, q.language())) {
            n.addProperty("newsViewCount", String.valueOf(s.counters().views(NEWS, Records.str(n, "newsId"))));
            n.addProperty("selectedLanguage", q.language());
            rows.add(Records.orEmpty(n, "newsUrl", "newsUrlType", "newsDescription", "newsImage", "newsStatus"));
        }
        return Reply.list(rows, "No news found");
    }

    /** The messages of one type in the request's language, newest first. */
    public static List<JsonObject> messages(Store s, Request q, String msgType) {
        List<JsonObject> found = Records.where(s.list("messages"), m -> Records.is(m, "msgType", msgType));
        found = new ArrayList<>(Records.inLanguage(found, "selectedLanguage", q.language()));
        Records.sortDescending(found, m -> Records.millis(Records.str(m, "msgDate")));
        return found;
    }

    /** A message as ViewMessageListData, with its view count. */
    public static JsonObject messageRow(Store s, JsonObject message, String lang) {
        JsonObject m = s.out(message, lang);
        m.addProperty("msgUpdatedAt", Records.millis(Records.str(m, "msgDate")));
        m.addProperty("msgViewCount", String.valueOf(s.counters().views(MESSAGE, Records.str(m, "msgId"))));
        m.addProperty("tvVideoSponsorType", "1");
        m.addProperty("selectedLanguage", lang);
        if (Records.str(m, "msgDescription").isEmpty()) {
            m.addProperty("msgDescription", " ");
        }
        if (Records.str(m, "msgReferenceSource").isEmpty()) {
            m.addProperty("msgReferenceSource", " ");
        }
        return Records.orEmpty(m, "msgImage", "msgReferenceUrl", "msgStatus", "messageCount");
    }

    /**
     * viewSamacharList / viewEPustakalayList: by category ("" or -1 all) and search text, with the
     * category's sponsored rows after every few messages; paged.
     */
    private static JsonObject messageList(Store s, Request q, String msgType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : messages(s, q, msgType)) {
            if ((q.isAll("msgCategoryId") || Records.is(m, "msgCategoryId", q.get("msgCategoryId")))
                    && Records.contains(m, q.get("searchKey"), "msgTittle", "msgDescription", "msgReferenceSource")) {
                rows.add(messageRow(s, m, q.language()));
            }
        }
        return VideoModels.sponsoredPage(s, q, rows, Records.where(s.list("messageSponsors"),
                p -> Records.is(p, "msgCategoryId", q.get("msgCategoryId"))), "No messages found", "tvVideoSponsorType");
    }

    /**
     * The categories of a type (msgCategoryType 1 farm news, 2 e-library) matching the search text,
     * as ViewMessageListData rows: msgId is the category id, messageCount its number of messages.
     */
    private static JsonObject messageCategories(Store s, Request q, String msgType) {
        List<JsonObject> messages = messages(s, q, msgType);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Records.where(s.list("messageCategories"), c -> Records.is(c, "msgCategoryType", msgType)
                && Records.contains(c, q.get("searchKey"), "msgTittle", "msgDescription"))) {
            String id = Records.str(c, "msgCategoryId");
            JsonObject row = s.out(c, q.language());
            row.addProperty("msgId", id);
            row.addProperty("messageCount", String.valueOf(messages.stream().filter(m -> Records.is(m, "msgCategoryId", id)).count()));
            row.addProperty("tvVideoSponsorType", "1");
            row.addProperty("selectedLanguage", q.language());
            rows.add(row);
        }
        return Reply.list(rows, "No categories found");
    }

    /** searchAgriNewsOrEPusatakalay: the messages of msgType (1 farm news, 2 e-library) matching searchKey. */
    private static JsonObject searchMessages(Store s, Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : messages(s, q, q.get("msgType"))) {
            if (Records.contains(m, q.get("searchKey"), "msgTittle", "msgDescription", "msgReferenceSource")) {
                rows.add(messageRow(s, m, q.language()));
            }
        }
        return Reply.list(rows, "No messages found");
    }

    private static JsonObject message(Store s, Request q) {
        String msgId = q.get("msgId");
        return msgId.isEmpty() ? null : Records.find(s.list("messages"), "msgId", msgId);
    }

    private static JsonObject messageView(Store s, Request q) {
        if (message(s, q) == null) {
            return Reply.fail("No such message");
        }
        String msgId = q.get("msgId");
        s.counters().view(MESSAGE, msgId, q.userId());
        JsonObject data = new JsonObject();
        data.addProperty("msgId", msgId);
        data.addProperty("msgViewCount", String.valueOf(s.counters().views(MESSAGE, msgId)));
        return Reply.ok("View counted", data);
    }

    /** viewMessageAllCount: the message's likes, views and shares, and whether this user likes it. */
    private static JsonObject messageCounts(Store s, Request q) {
        if (message(s, q) == null) {
            return Reply.fail("No such message");
        }
        String msgId = q.get("msgId");
        JsonObject data = new JsonObject();
        data.addProperty("msgId", msgId);
        data.addProperty("msgLikeStatus", s.counters().liked(MESSAGE, msgId, q.userId()) ? "1" : "0");
        data.addProperty("msgLikeCount", String.valueOf(s.counters().likes(MESSAGE, msgId)));
        data.addProperty("msgViewCount", String.valueOf(s.counters().views(MESSAGE, msgId)));
        data.addProperty("msgShareCount", String.valueOf(s.counters().shares(MESSAGE, msgId)));
        return Reply.ok("Success", data);
    }

    /** viewMessageLike: msgLike "1" likes (once per user), "0" takes the like back; answers the new state. */
    private static JsonObject messageLike(Store s, Request q) {
        String like = q.get("msgLike");
        if (message(s, q) == null || !like.matches("[01]")) {
            return Reply.fail("No such message");
        }
        s.counters().like(MESSAGE, q.get("msgId"), q.userId(), like.equals("1"));
        JsonObject data = new JsonObject();
        data.addProperty("msgId", q.get("msgId"));
        data.addProperty("msgLike", like);
        return Reply.ok("Success", data);
    }

    /** viewMessageShare: stores the share and answers its id (it goes into the shared link). */
    private static JsonObject messageShare(Store s, Request q) {
        if (message(s, q) == null) {
            return Reply.fail("No such message");
        }
        JsonObject data = new JsonObject();
        data.addProperty("msgId", q.get("msgId"));
        data.addProperty("msgShareId", s.counters().share(MESSAGE, q.get("msgId"), q.userId()));
        return Reply.ok("Success", data);
    }

    /** The important links of a category ("" or -1 all) matching searchKey, as ImpLinkData. */
    private static JsonObject impLinks(Store s, Request q, String categoryId) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject link : Records.where(s.list("impLinks"), l -> (categoryId.isEmpty() || categoryId.equals("-1")
                || Records.is(l, "impLinkCategoryId", categoryId))
                && Records.contains(l, q.get("searchKey"), "impLinkTitle", "impLinkDescription"))) {
            JsonObject row = s.out(link, q.language());
            row.addProperty("impLinkViewCount", String.valueOf(s.counters().views(IMP_LINK, Records.str(row, "impLinkId"))));
            row.addProperty("impLinkLanguage", q.language());
            rows.add(row);
        }
        return Reply.list(rows, "No links found");
    }

    private static JsonObject impLinkCategories(Store s, Request q) {
        List<JsonObject> found = new ArrayList<>(Records.where(s.list("impLinkCategories"),
                c -> Records.contains(c, q.get("searchKey"), "impLinkCategoryName", "impLinkCategoryDescription")));
        found.sort((a, b) -> Records.str(a, "impLinkCategoryPriority").compareTo(Records.str(b, "impLinkCategoryPriority")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : s.out(found, q.language())) {
            c.addProperty("selectedLanguage", q.language());
            rows.add(c);
        }
        return Reply.list(rows, "No categories found");
    }

    private static int unseenMessages(Store s, Request q, String msgType) {
        int unseen = 0;
        for (JsonObject m : messages(s, q, msgType)) {
            if (!s.counters().seen(MESSAGE, Records.str(m, "msgId"), q.userId())) {
                unseen++;
            }
        }
        return unseen;
    }
}
