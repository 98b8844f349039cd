/*
 * Stand-in API server (test code, not the app's real backend): news articles, farm-news messages
 * (Krushi Samachar, msgType "1") and e-library items (e-Pustakalay, msgType "2"), and message views.
 * Data: news.json (news, messageCategories, messages).
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class NewsModels {

    public static final String NEWS = "news";
    public static final String MESSAGE = "msg";

    private NewsModels() {
    }

    static void register(ApiServer api) {
        Store s = api.store();
        ModelRegistry r = api.registry();
        r.register("newsList", q -> newsList(s, q));
        r.register("viewSamacharList", q -> messageList(s, q, "1"));
        r.register("viewEPustakalayList", q -> messageList(s, q, "2"));
        r.register("viewMSGUserCount", q -> messageView(s, q));
        r.registerMenuCounter("krushiSamachar", q -> unseenMessages(s, q, "1"));
        r.registerMenuCounter("epustakalay", q -> unseenMessages(s, q, "2"));
    }

    /** Articles of a type (1 regional, 2 national, 3 international; "" or -1 all) matching the search. */
    private static JsonObject newsList(Store s, Request q) {
        List<JsonObject> found = Records.where(s.list("news"), n -> (q.isAll("newsType") || Records.is(n, "newsType", q.get("newsType")))
                && Records.contains(n, q.get("searchKey"), "newsTitle", "newsDescription"));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject n : s.out(Records.inLanguage(found, "selectedLanguage", q.language()), q.language())) {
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

    /** viewSamacharList / viewEPustakalayList: by category ("" or -1 all) and search text, paged. */
    private static JsonObject messageList(Store s, Request q, String msgType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : messages(s, q, msgType)) {
            if ((q.isAll("msgCategoryId") || Records.is(m, "msgCategoryId", q.get("msgCategoryId")))
                    && Records.contains(m, q.get("searchKey"), "msgTittle", "msgDescription", "msgReferenceSource")) {
                rows.add(messageRow(s, m, q.language()));
            }
        }
        return Reply.page(rows, q.pageNo(), Reply.PAGE_SIZE, "No messages found");
    }

    private static JsonObject messageView(Store s, Request q) {
        String msgId = q.get("msgId");
        if (Records.find(s.list("messages"), "msgId", msgId) == null) {
            return Reply.fail("No such message");
        }
        s.counters().view(MESSAGE, msgId, q.userId());
        JsonObject data = new JsonObject();
        data.addProperty("msgId", msgId);
        data.addProperty("msgViewCount", String.valueOf(s.counters().views(MESSAGE, msgId)));
        return Reply.ok("View counted", data);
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
