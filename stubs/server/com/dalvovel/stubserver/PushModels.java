/*
 * Stand-in API server (test code, not the app's real backend): push notifications. The server
 * sends a data message about one of its records ("type" and "data", a JSON string in the type's
 * payload class; see send) and the app reports each notification's delivery (notificationStatus
 * "2") and open ("3") with addNotificationView; both are counted per notification.
 * Data: push.json (notices: the greetings, service notices, store links and banners that exist
 * only as notifications); the other types are about the records of the other lists.
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;
import java.util.Set;

public final class PushModels {

    public static final String NOTIFICATION = "notification";
    public static final String DELIVERED = "delivered";
    public static final String OPENED = "opened";
    /** The types whose payload carries a notificationId (the app reports no others). */
    private static final Set<String> REPORTED = Set.of("1", "2", "4", "5", "6", "7", "8", "9", "10", "11", "12", "13", "14");

    private PushModels() {
    }

    static void register(ApiServer api) {
        Store s = api.store();
        api.registry().register("addNotificationView", q -> view(s, q));
    }

    /** addNotificationView: counts the user's delivery ("2") or open ("3") of a notification the server sent. */
    private static JsonObject view(Store s, Request q) {
        String id = q.get("notificationId");
        if (Records.find(s.list("notifications"), "notificationId", id) == null) {
            return Reply.fail("No such notification");
        }
        String status = q.get("notificationStatus");
        String event = status.equals("2") ? DELIVERED : status.equals("3") ? OPENED : null;
        if (event == null) {
            return Reply.fail("Unknown notification status");
        }
        s.counters().add(event, NOTIFICATION, id, q.userId());
        JsonObject data = new JsonObject();
        data.addProperty("notificationId", id);
        data.addProperty("delivered", s.counters().count(DELIVERED, NOTIFICATION, id));
        data.addProperty("opened", s.counters().count(OPENED, NOTIFICATION, id));
        return Reply.ok("Saved", data);
    }

    /** The deliveries or opens (event) counted for a notification. */
    public static int count(Store s, String event, String notificationId) {
        return s.counters().count(event, NOTIFICATION, notificationId);
    }

    /**
     * Sends a push of the type about the first record of its kind, in the language (1 en, 2 hi,
     * 3 gu): returns the message's "data" JSON and keeps the notification, whose deliveries and
     * opens are then counted. Null when the type is unknown or the server has no such record.
     */
    public static String send(Store s, String type, String lang) {
        JsonObject data = payload(s, type, lang);
        if (data == null) {
            return null;
        }
        if (REPORTED.contains(type)) {
            JsonObject sent = new JsonObject();
            sent.addProperty("notificationId", s.newId());
            sent.addProperty("type", type);
            s.list("notifications").add(sent);
            data.addProperty("notificationId", Records.str(sent, "notificationId"));
            data.addProperty("notificationViewId", Records.str(sent, "notificationId"));
        }
        return data.toString();
    }

    private static JsonObject payload(Store s, String type, String lang) {
        Request asked = new Request(Map.of("selectedLanguage", lang));
        switch (type) {
            case "1", "4", "5":
                return video(s, type, lang);
            case "2": {
                List<JsonObject> news = Records.inLanguage(Records.where(s.list("news"), n -> true), "selectedLanguage", lang);
                JsonObject row = news.isEmpty() ? null : renamed(s.out(news.get(0), lang), "newsId", "newsType",
                        "newsTittle=newsTitle", "newsDescription", "newsImages=newsImage", "newsUrl", "newsUrlType");
                if (row != null) {
                    row.addProperty("adminLanguage", lang);
                }
                return row;
            }
            case "3": {
                List<JsonObject> answered = Records.where(s.list("questions"), o -> !Records.str(o, "farmerAnswer").isEmpty());
                JsonObject row = answered.isEmpty() ? null : QuestionModels.questionRow(s, answered.get(0), lang);
                if (row != null) {
                    row.addProperty("farmerAnswerCodeId", Records.str(row, "queCodeId"));
                }
                return row;
            }
            case "6", "15": {
                List<JsonObject> ads = QuestionModels.ads(s, QuestionModels::isVideoAd);
                JsonObject row = ads.isEmpty() ? null : QuestionModels.adRow(s, asked, ads.get(0));
                if (row != null) {
                    row.addProperty("notificationTittle", Records.str(row, "advertiseName"));
                }
                return row;
            }
            case "7", "9", "13", "16": {
                JsonObject notice = Records.find(s.list("notices"), "pushType", type);
                if (notice == null) {
                    return null;
                }
                JsonObject row = s.out(notice, lang);
                row.remove("pushType");
                if (type.equals("16")) {
                    row.addProperty("selectedLanguage", Integer.valueOf(lang));
                } else {
                    row.addProperty("selectedLanguage", lang);
                }
                return row;
            }
            case "8": {
                JsonObject config = s.out(s.object("appConfig"), lang);
                JsonObject row = new JsonObject();
                row.addProperty("notificationType", type);
                row.addProperty("notificationTittle", "Version " + Records.str(config, "versionName"));
                row.addProperty("notificationDescription", Records.str(config, "newUpdateAvailableMessage"));
                row.addProperty("selectedLanguage", lang);
                return row;
            }
            case "10": {
                List<JsonObject> messages = NewsModels.messages(s, asked, "1");
                return messages.isEmpty() ? null : NewsModels.messageRow(s, messages.get(0), lang);
            }
            case "11", "12", "17", "18": {
                // the post added last (type 11: the last expired one, when there is one)
                List<JsonObject> posts = Records.where(s.list("sellPosts"), p -> Records.is(p, "sellStatus", "1") && !BuySellModels.listed(p));
                if (!type.equals("11") || posts.isEmpty()) {
                    posts = BuySellModels.verifiedPosts(s);
                }
                if (posts.isEmpty()) {
                    return null;
                }
                JsonObject row = BuySellModels.postRow(s, posts.get(posts.size() - 1), lang);
                if (type.equals("17")) {
                    return renamed(row, "catagaryID=sellCategoryId", "sellImage", "sellTitle=sellName");
                }
                if (!type.equals("18")) {
                    row.addProperty("sellMessage", "Your post " + Records.str(row, "sellName")
                            + (type.equals("11") ? " has expired." : " has been approved."));
                }
                return row;
            }
            case "14": {
                List<JsonObject> links = Records.where(s.list("impLinks"), o -> true);
                return links.isEmpty() ? null : s.out(links.get(0), lang);
            }
            default:
                return null;
        }
    }

    /** A video (type 5: a success story) in the names of VideoNotificationData and NotificationVideoData. */
    private static JsonObject video(Store s, String type, String lang) {
        JsonObject stories = Records.find(s.list("videoCategories"), "applicationMenuKey", "safalGathaVideo");
        String storyType = stories == null ? "" : Records.str(stories, "tvVideoType");
        List<JsonObject> videos = Records.where(s.list("videos"), v -> Records.is(v, "tvVideoType", storyType) == type.equals("5"));
        if (videos.isEmpty()) {
            return null;
        }
        JsonObject row = VideoModels.videoRow(s, videos.get(0), lang);
        JsonObject category = Records.find(s.list("videoCategories"), "tvVideoType", Records.str(row, "tvVideoType"));
        row.addProperty("tvCateId", category == null ? "" : Records.text(category.get("tvCateId"), lang));
        row.addProperty("notificationTittle", Records.str(row, "tvVideoName"));
        row.addProperty("notificationType", type);
        return renamed(row, "videoId=tvVideoId", "videoName=tvVideoName", "videoDescription=tvVideoDescription",
                "videoImage=tvVideoImages", "tvCateId", "tvSubCateId", "tvVideoUrlType", "tvVideoKeywords",
                "freeVideoUrl=tvVideoFreeUrl", "premiumVideoUrl=tvVideoPremiumUrl", "notificationTittle",
                "notificationType", "selectedLanguage");
    }

    /** The fields of the row named "name" or "name=field" (the row's field under a new name). */
    private static JsonObject renamed(JsonObject row, String... names) {
        JsonObject out = new JsonObject();
        for (String name : names) {
            String[] parts = name.split("=");
            out.addProperty(parts[0], Records.str(row, parts[parts.length - 1]));
        }
        return out;
    }
}
