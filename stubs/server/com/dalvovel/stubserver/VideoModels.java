/*
 * Stand-in API server (test code, not the app's real backend): video categories, their
 * sub-categories (the dashboard's video strips) and video lists. A category is one topic with an id
 * per language (the dashboard tiles name those ids); its videos carry the topic's tvVideoType.
 * Also what users do with videos, news videos and advertisers' videos and banners (views, likes,
 * shares, ad clicks), the plan check of each play, and the ads the players show. A topic's lists
 * carry its sponsored rows: a sponsorship places one of the shared ad records (ads.json) in the
 * topic, its fields laid over the ad's (the buy, farm-news, e-library and question lists place
 * theirs by category the same way).
 * Data: video.json (videoCategories, videoSubCategories, videos, videoSponsors).
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

public final class VideoModels {

    public static final String VIDEO = "video";
    /** A sponsored row follows every this many videos of a topic's list. */
    static final int SPONSOR_EVERY = 4;

    private VideoModels() {
    }

    static void register(ApiServer api) {
        Store s = api.store();
        ModelRegistry r = api.registry();
        r.register("mediaTvCategory", q -> categories(s, q));
        for (String model : new String[]{"viewAgricultureList", "viewPastoralList", "viewHorticultureList",
                "viewOrganicFarmingList", "viewPlansList"}) {
            r.register(model, q -> subCategoryStrip(s, q));
        }
        r.register("viewSuccessStoryList", q -> videosOfType(s, q));
        r.register("mediaTvVideoList", q -> videosOfType(s, q));
        r.register("mediaTvSubCategory", q -> subCategoryList(s, q, category(s, q.get("tvCateId")), ""));
        r.register("mediaTvParentSubCategory", q -> subCategoryList(s, q, subCategory(s, q.get("tvSubCategoryParentId")),
                q.get("tvSubCategoryParentId")));
        r.register("mediaTvVideo", q -> videoList(s, q));
        r.register("searchVideo", q -> searchVideo(s, q));
        r.register("checkVideoList", q -> checkVideo(s, q));
        r.register("mediaTvVideoAllCount", q -> videoCounts(s, q));
        r.register("mediaTvVideoLike", q -> videoLike(s, q));
        r.register("mediaTvVideoShare", q -> videoShare(s, q));
        r.register("viewNewsUserCount", q -> newsView(s, q));
        r.register("newsAllCount", q -> newsCounts(s, q));
        r.register("newsLike", q -> newsLike(s, q));
        r.register("newsShare", q -> newsShare(s, q));
        r.register("viewAdvertiseVideoList", q -> nextAd(s, q, QuestionModels::isVideoAd));
        r.register("viewAdvertiseBannerList", q -> nextAd(s, q, a -> !QuestionModels.isVideoAd(a)));
        r.register("viewAdvertiseAllCount", q -> adCounts(s, q));
        r.register("viewAdvertiseDashboardUserCount", q -> adView(s, q));
        r.register("viewAdvertiseLike", q -> adLike(s, q));
        r.register("viewAdvertiseDashboardBannerShare", q -> adShare(s, q));
        r.register("clickAdvertisement", q -> adClick(s, q));
        for (JsonObject category : Records.where(s.list("videoCategories"), c -> c.has("applicationMenuKey"))) {
            String type = Records.str(category, "tvVideoType");
            r.registerMenuCounter(Records.str(category, "applicationMenuKey"), q -> (int) videos(s, type).stream()
                    .filter(v -> !s.counters().seen(VIDEO, Records.str(v, "tvVideoId"), q.userId())).count());
        }
    }

    /** The category with this id in any language, or null. */
    public static JsonObject category(Store s, String tvCateId) {
        return tvCateId.isEmpty() ? null : Records.find(s.list("videoCategories"), "tvCateId", tvCateId);
    }

    /** The videos of a topic (tvVideoType). */
    public static List<JsonObject> videos(Store s, String tvVideoType) {
        return Records.where(s.list("videos"), v -> Records.is(v, "tvVideoType", tvVideoType));
    }

    /** The sub-categories directly under a parent ("" = top level) of a topic. */
    public static List<JsonObject> subCategories(Store s, String tvVideoType, String parentId) {
        return Records.where(s.list("videoSubCategories"), c -> Records.is(c, "tvVideoType", tvVideoType)
                && Records.str(c, "tvSubCategoryParentId").equals(parentId));
    }

    /** The number of videos in a sub-category and the ones below it. */
    public static int videoCount(Store s, JsonObject subCategory) {
        String id = Records.str(subCategory, "tvSubCategoryId");
        String type = Records.str(subCategory, "tvVideoType");
        int count = (int) videos(s, type).stream().filter(v -> Records.is(v, "tvSubCateId", id)).count();
        for (JsonObject child : subCategories(s, type, id)) {
            count += videoCount(s, child);
        }
        return count;
    }

    /** mediaTvCategory: categories (one, when categoryId is given) matching the search, with their video counts. */
    private static JsonObject categories(Store s, Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Records.where(s.list("videoCategories"), c -> (q.isAll("categoryId") || Records.is(c, "tvCateId", q.get("categoryId")))
                && Records.contains(c, q.get("searchKey"), "tvCateName", "tvCateDescription"))) {
            JsonObject row = s.out(c, q.language());
            row.addProperty("tvVideoCount", String.valueOf(videos(s, Records.str(c, "tvVideoType")).size()));
            rows.add(Records.orEmpty(row, "tvCateStatus", "tvCateImage", "tvCateDescription"));
        }
        return Reply.list(rows, "No video categories found");
    }

    /** A sub-category as VideoSubCategoryData ("0" level = it has sub-categories of its own). */
    public static JsonObject subCategoryRow(Store s, JsonObject sub, String lang) {
        JsonObject row = s.out(sub, lang);
        String type = Records.str(sub, "tvVideoType");
        JsonObject category = Records.find(s.list("videoCategories"), "tvVideoType", type);
        row.addProperty("tvCateId", category == null ? "" : Records.text(category.get("tvCateId"), lang));
        row.addProperty("tvSubCategoryLevel", subCategories(s, type, Records.str(sub, "tvSubCategoryId")).isEmpty() ? "1" : "0");
        row.addProperty("tvVideoCount", String.valueOf(videoCount(s, sub)));
        return Records.orEmpty(row, "tvSubCategoryDescription", "tvSubCategoryImage");
    }

    /** viewAgricultureList and the other strips: the top-level sub-categories of the category tvCateId. */
    private static JsonObject subCategoryStrip(Store s, Request q) {
        JsonObject category = category(s, q.get("tvCateId"));
        if (category == null) {
            return Reply.fail("No such video category");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sub : subCategories(s, Records.str(category, "tvVideoType"), "")) {
            rows.add(subCategoryRow(s, sub, q.language()));
        }
        return Reply.list(rows, "No sub-categories in this category");
    }

    /** A video as FreeVideoData, with its view and like counts. */
    public static JsonObject videoRow(Store s, JsonObject video, String lang) {
        JsonObject row = s.out(video, lang);
        String id = Records.str(video, "tvVideoId");
        row.addProperty("tvId", id);
        row.addProperty("tvVideoViewCount", String.valueOf(s.counters().views(VIDEO, id)));
        row.addProperty("tvVideoLikeCount", String.valueOf(s.counters().likes(VIDEO, id)));
        row.addProperty("tvVideoRelatedKey", Records.str(row, "tvVideoKeywords"));
        row.addProperty("tvVideoSponsorType", "1");
        row.addProperty("tvVideoLanguage", lang);
        row.addProperty("selectedLanguage", lang);
        return Records.orEmpty(row, "tvVideoName", "tvVideoDescription", "tvVideoKeywords", "tvVideoFreeUrl",
                "tvVideoPremiumUrl", "tvVideoUrlType", "tvImageStatus", "tvVideoImages");
    }

    /** viewSuccessStoryList / mediaTvVideoList: the videos of a topic (tvVideoType; "" or -1 all), newest first. */
    private static JsonObject videosOfType(Store s, Request q) {
        List<JsonObject> found = new ArrayList<>(q.isAll("tvVideoType") ? Records.where(s.list("videos"), v -> true)
                : videos(s, q.get("tvVideoType")));
        Records.sortDescending(found, v -> Records.millis(Records.str(v, "tvVideoDate")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : found) {
            rows.add(videoRow(s, v, q.language()));
        }
        return Reply.list(rows, "No videos found");
    }

    /** The sub-category with this id, or null. */
    public static JsonObject subCategory(Store s, String id) {
        return id.isEmpty() ? null : Records.find(s.list("videoSubCategories"), "tvSubCategoryId", id);
    }

    /**
     * mediaTvSubCategory (the top level of a category) / mediaTvParentSubCategory (the children of
     * a sub-category), matching the search text.
     */
    private static JsonObject subCategoryList(Store s, Request q, JsonObject parent, String parentId) {
        if (parent == null) {
            return Reply.fail("No such video category");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject sub : subCategories(s, Records.str(parent, "tvVideoType"), parentId)) {
            if (Records.contains(sub, q.get("searchKey"), "tvSubCategoryTitle", "tvSubCategoryDescription")) {
                rows.add(subCategoryRow(s, sub, q.language()));
            }
        }
        return Reply.list(rows, "No sub-categories found");
    }

    /** True when the video is in the sub-category or one below it. */
    static boolean inSubCategory(Store s, JsonObject video, String subId) {
        for (JsonObject sub = subCategory(s, Records.str(video, "tvSubCateId")); sub != null;
             sub = subCategory(s, Records.str(sub, "tvSubCategoryParentId"))) {
            if (Records.str(sub, "tvSubCategoryId").equals(subId)) {
                return true;
            }
        }
        return false;
    }

    /** True when the video has one of the comma-separated keywords. */
    static boolean related(JsonObject video, String keywords) {
        List<String> own = Arrays.stream(Records.str(video, "tvVideoKeywords").toLowerCase().split(",")).map(String::trim).toList();
        return Arrays.stream(keywords.toLowerCase().split(",")).map(String::trim).anyMatch(k -> !k.isEmpty() && own.contains(k));
    }

    /** A video as VideoCategoryData / SearchvideoDto: with its counts and the user's like. */
    static JsonObject listRow(Store s, Request q, JsonObject video) {
        JsonObject row = videoRow(s, video, q.language());
        String id = Records.str(video, "tvVideoId");
        row.addProperty("videoViews", String.valueOf(s.counters().views(VIDEO, id)));
        row.addProperty("videoLike", String.valueOf(s.counters().likes(VIDEO, id)));
        row.addProperty("videoShare", String.valueOf(s.counters().shares(VIDEO, id)));
        row.addProperty("tvVideoLikeStatus", s.counters().liked(VIDEO, id, q.userId()) ? "1" : "0");
        return row;
    }

    /**
     * mediaTvVideo: videos by topic (tvVideoType), category (tvCateId, any language's id),
     * sub-category (with those below it), search text and keywords (tvVideoRelatedKey: the videos
     * sharing one, less tvVideoId); newest first (filterType "1": oldest first); the topic's
     * sponsored rows after every few videos; paged.
     */
    private static JsonObject videoList(Store s, Request q) {
        JsonObject category = category(s, q.get("tvCateId"));
        if (!q.isAll("tvCateId") && category == null) {
            return Reply.fail("No such video category");
        }
        List<JsonObject> found = new ArrayList<>(Records.where(s.list("videos"), v ->
                (q.isAll("tvVideoType") || Records.is(v, "tvVideoType", q.get("tvVideoType")))
                        && (category == null || Records.is(v, "tvVideoType", Records.str(category, "tvVideoType")))
                        && (q.isAll("tvSubCateId") || inSubCategory(s, v, q.get("tvSubCateId")))
                        && (q.get("tvVideoRelatedKey").isEmpty() || related(v, q.get("tvVideoRelatedKey")))
                        && (q.isAll("tvVideoId") || !Records.is(v, "tvVideoId", q.get("tvVideoId")))
                        && Records.contains(v, q.get("searchKey"), "tvVideoName", "tvVideoDescription", "tvVideoKeywords")));
        Comparator<JsonObject> byDate = Comparator.comparingLong(v -> Records.millis(Records.str(v, "tvVideoDate")));
        found.sort(q.get("filterType").equals("1") ? byDate : byDate.reversed());
        String type = category != null ? Records.str(category, "tvVideoType") : q.get("tvVideoType");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : found) {
            rows.add(listRow(s, q, v));
        }
        return sponsoredPage(s, q, rows, Records.where(s.list("videoSponsors"), p -> Records.is(p, "tvVideoType", type)),
                "No videos found", "tvVideoSponsorType");
    }

    /**
     * A page of the list's rows with a sponsored row after every few of them, taken in turn from the
     * placements whose ad is running; the flags are the fields that mark a sponsored row ("0").
     */
    static JsonObject sponsoredPage(Store s, Request q, List<JsonObject> list, List<JsonObject> placed, String emptyMessage, String... flags) {
        List<JsonObject> sponsors = placed.stream().filter(p -> !QuestionModels.ads(s, a -> Records.is(a, "advertiseId", Records.str(p, "advertiseId"))).isEmpty()).toList();
        // A sponsored row is made (and its ad's showing counted) only when its page is served.
        List<JsonObject> rows = new ArrayList<>();
        Map<Integer, JsonObject> placements = new HashMap<>();
        for (JsonObject row : list) {
            rows.add(row);
            if (!sponsors.isEmpty() && rows.size() % (SPONSOR_EVERY + 1) == SPONSOR_EVERY) {
                placements.put(rows.size(), sponsors.get(rows.size() / (SPONSOR_EVERY + 1) % sponsors.size()));
                rows.add(placements.get(rows.size()));
            }
        }
        int from = q.pageNo() * Reply.PAGE_SIZE;
        for (int i = from; i < Math.min(from + Reply.PAGE_SIZE, rows.size()); i++) {
            if (placements.containsKey(i)) {
                rows.set(i, sponsorRow(s, q, placements.get(i), flags));
            }
        }
        return Reply.page(rows, q.pageNo(), Reply.PAGE_SIZE, emptyMessage);
    }

    /** The placement's ad as a sponsored row (its flags "0"), the placement's fields laid over the ad's. */
    private static JsonObject sponsorRow(Store s, Request q, JsonObject placement, String... flags) {
        JsonObject row = QuestionModels.adRow(s, q, Records.find(s.list("advertisements"), "advertiseId", Records.str(placement, "advertiseId")));
        placement.entrySet().forEach(e -> row.add(e.getKey(), e.getValue()));
        for (String flag : flags) {
            row.addProperty(flag, "0");
        }
        return row;
    }

    /**
     * searchVideo: by search text in all videos (mediaTVType -1), a category (0), a sub-category
     * with those below it (1; 2, where "-1" is all).
     */
    private static JsonObject searchVideo(Store s, Request q) {
        String scope = q.get("mediaTVType");
        String id = q.get("tvCateId");
        JsonObject category = scope.equals("0") ? category(s, id) : null;
        Predicate<JsonObject> inScope = switch (scope) {
            case "0" -> v -> category != null && Records.is(v, "tvVideoType", Records.str(category, "tvVideoType"));
            case "1", "2" -> v -> q.isAll("tvCateId") || inSubCategory(s, v, id);
            default -> v -> true;
        };
        List<JsonObject> found = new ArrayList<>(Records.where(s.list("videos"), v -> inScope.test(v)
                && Records.contains(v, q.get("searchKey"), "tvVideoName", "tvVideoDescription", "tvVideoKeywords")));
        Records.sortDescending(found, v -> Records.millis(Records.str(v, "tvVideoDate")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject v : found) {
            rows.add(listRow(s, q, v));
        }
        return Reply.page(rows, q.pageNo(), Reply.PAGE_SIZE, "No videos found");
    }

    /**
     * checkVideoList: the play counts on the user's latest subscription (GeneralModels, stored by
     * selectPlans). Refused (returnCode 0) when there is none, when its days are over (it ends at
     * the start of subscriptionEndDate) or when as many videos as the plan gives are watched; a
     * video already watched on it plays again without using up another.
     */
    private static JsonObject checkVideo(Store s, Request q) {
        List<JsonObject> subs = GeneralModels.subscriptions(s, q.userId());
        if (subs.isEmpty()) {
            return videoLimit(Reply.fail("Choose a plan to watch videos"), null, q, "1");
        }
        JsonObject sub = subs.get(subs.size() - 1);
        synchronized (s) {
            String end = Records.str(sub, "subscriptionEndDate");
            if (!LocalDate.now(ZoneOffset.UTC).isBefore(LocalDate.parse(end))) {
                return videoLimit(Reply.fail("Your plan ended on " + end), sub, q, "2");
            }
            if (!sub.has("watchedVideos")) {
                sub.add("watchedVideos", new JsonArray());
            }
            JsonArray watched = sub.getAsJsonArray("watchedVideos");
            if (!watched.contains(new JsonPrimitive(q.get("videoId")))) {
                int used = Integer.parseInt(Records.str(sub, "videosUsed"));
                if (used >= Integer.parseInt(Records.str(sub, "planTotalVideos"))) {
                    return videoLimit(Reply.fail("You have watched all " + used + " videos of your plan"), sub, q, "3");
                }
                watched.add(q.get("videoId"));
                sub.addProperty("videosUsed", String.valueOf(used + 1));
            }
            return videoLimit(Reply.ok("Success"), sub, q, "0");
        }
    }

    /** The reply with its data as VideoLimiteData: the subscription's use so far (none: empty). */
    private static JsonObject videoLimit(JsonObject reply, JsonObject sub, Request q, String errorcode) {
        JsonObject data = new JsonObject();
        data.addProperty("tvVideoId", q.get("videoId"));
        data.addProperty("userId", q.userId());
        data.addProperty("videosUsed", sub == null ? "0" : Records.str(sub, "videosUsed"));
        data.addProperty("subscriptionEndDate", sub == null ? "" : Records.str(sub, "subscriptionEndDate"));
        data.addProperty("subsId", sub == null ? "" : Records.str(sub, "subscriptionId"));
        data.addProperty("errorcode", errorcode);
        reply.add("data", data);
        return reply;
    }

    private static JsonObject video(Store s, String id) {
        return id.isEmpty() ? null : Records.find(s.list("videos"), "tvVideoId", id);
    }

    /** mediaTvVideoAllCount: counts the user's view, then answers the counts and the user's like. */
    private static JsonObject videoCounts(Store s, Request q) {
        String id = q.get("tvVideoId");
        if (video(s, id) == null) {
            return Reply.fail("No such video");
        }
        s.counters().view(VIDEO, id, q.userId());
        JsonObject data = new JsonObject();
        data.addProperty("videoLikeCount", String.valueOf(s.counters().likes(VIDEO, id)));
        data.addProperty("videoViewCount", String.valueOf(s.counters().views(VIDEO, id)));
        data.addProperty("videoShareCount", String.valueOf(s.counters().shares(VIDEO, id)));
        data.addProperty("videoLikeStatus", s.counters().liked(VIDEO, id, q.userId()) ? "1" : "0");
        return Reply.ok("Success", data);
    }

    /** "1" likes, "0" takes the like back; anything else is refused. */
    private static String likeValue(Request q, String field) {
        String like = q.get(field);
        return like.equals("1") || like.equals("0") ? like : null;
    }

    private static JsonObject videoLike(Store s, Request q) {
        String id = q.get("tvVideoId");
        String like = likeValue(q, "tvVideoLike");
        if (video(s, id) == null || like == null) {
            return Reply.fail("No such video or like");
        }
        s.counters().like(VIDEO, id, q.userId(), like.equals("1"));
        JsonObject data = new JsonObject();
        data.addProperty("tvVideoId", id);
        data.addProperty("tvVideoLike", like);
        data.addProperty("tvVideoUrl", q.get("tvVideoUrl"));
        return Reply.ok("Success", data);
    }

    private static JsonObject videoShare(Store s, Request q) {
        String id = q.get("tvVideoId");
        if (video(s, id) == null) {
            return Reply.fail("No such video");
        }
        JsonObject data = new JsonObject();
        data.addProperty("tvVideoShareId", s.counters().share(VIDEO, id, q.userId()));
        return Reply.ok("Success", data);
    }

    // ---- news videos

    private static JsonObject news(Store s, Request q) {
        String id = q.get("newsId");
        return id.isEmpty() ? null : Records.find(s.list("news"), "newsId", id);
    }

    private static JsonObject newsView(Store s, Request q) {
        if (news(s, q) == null) {
            return Reply.fail("No such news");
        }
        s.counters().view(NewsModels.NEWS, q.get("newsId"), q.userId());
        JsonObject data = new JsonObject();
        data.addProperty("newsId", q.get("newsId"));
        data.addProperty("newsViewCount", String.valueOf(s.counters().views(NewsModels.NEWS, q.get("newsId"))));
        return Reply.ok("View counted", data);
    }

    private static JsonObject newsCounts(Store s, Request q) {
        if (news(s, q) == null) {
            return Reply.fail("No such news");
        }
        String id = q.get("newsId");
        JsonObject data = new JsonObject();
        data.addProperty("newsLikeCount", String.valueOf(s.counters().likes(NewsModels.NEWS, id)));
        data.addProperty("newsViewCount", String.valueOf(s.counters().views(NewsModels.NEWS, id)));
        data.addProperty("newsShareCount", String.valueOf(s.counters().shares(NewsModels.NEWS, id)));
        data.addProperty("newsLikeStatus", s.counters().liked(NewsModels.NEWS, id, q.userId()) ? "1" : "0");
        return Reply.ok("Success", data);
    }

    private static JsonObject newsLike(Store s, Request q) {
        String like = likeValue(q, "newsLike");
        if (news(s, q) == null || like == null) {
            return Reply.fail("No such news or like");
        }
        s.counters().like(NewsModels.NEWS, q.get("newsId"), q.userId(), like.equals("1"));
        JsonObject data = new JsonObject();
        data.addProperty("newsId", q.get("newsId"));
        data.addProperty("newsLike", like);
        return Reply.ok("Success", data);
    }

    private static JsonObject newsShare(Store s, Request q) {
        if (news(s, q) == null) {
            return Reply.fail("No such news");
        }
        JsonObject data = new JsonObject();
        data.addProperty("newsShareId", s.counters().share(NewsModels.NEWS, q.get("newsId"), q.userId()));
        return Reply.ok("Success", data);
    }

    // ---- advertisers' videos and banners

    /**
     * viewAdvertiseVideoList / viewAdvertiseBannerList: one running ad of the kind for the screen,
     * the one served least so far (so they take turns), with a new viewId.
     */
    private static JsonObject nextAd(Store s, Request q, Predicate<JsonObject> kind) {
        List<JsonObject> ads = QuestionModels.ads(s, kind);
        if (ads.isEmpty()) {
            return Reply.fail("No ad to show");
        }
        JsonObject ad = ads.stream().min(Comparator.comparingInt(a -> s.counters().count(QuestionModels.IMPRESSION,
                QuestionModels.ADVERTISE, Records.str(a, "advertiseId")))).get();
        JsonObject reply = Reply.ok("Success", QuestionModels.adRow(s, q, ad));
        reply.addProperty("count", ads.size());
        return reply;
    }

    private static JsonObject ad(Store s, Request q, String field) {
        String id = q.get(field);
        return id.isEmpty() ? null : Records.find(s.list("advertisements"), "advertiseId", id);
    }

    private static JsonObject adCounts(Store s, Request q) {
        if (ad(s, q, "advertiseId") == null) {
            return Reply.fail("No such ad");
        }
        String id = q.get("advertiseId");
        String kind = QuestionModels.ADVERTISE;
        JsonObject data = new JsonObject();
        data.addProperty("advertiseLikeCount", String.valueOf(s.counters().likes(kind, id)));
        data.addProperty("advertiseViewCount", String.valueOf(s.counters().views(kind, id)));
        data.addProperty("advertiseShareCount", String.valueOf(s.counters().shares(kind, id)));
        data.addProperty("advertiseLikeStatus", s.counters().liked(kind, id, q.userId()) ? "1" : "0");
        return Reply.ok("Success", data);
    }

    /** viewAdvertiseDashboardUserCount: counts the user's view of the ad and answers the view's id. */
    private static JsonObject adView(Store s, Request q) {
        if (ad(s, q, "advertiseId") == null) {
            return Reply.fail("No such ad");
        }
        String id = q.get("advertiseId");
        String now = String.valueOf(System.currentTimeMillis());
        JsonObject data = new JsonObject();
        data.addProperty("advertiseViewId", s.counters().view(QuestionModels.ADVERTISE, id, q.userId()));
        data.addProperty("advertiseId", id);
        data.addProperty("userId", q.userId());
        data.addProperty("advertiseViewRequestAt", now);
        data.addProperty("advertiseViewUpdatedAt", now);
        JsonObject reply = Reply.ok("View counted", data);
        reply.addProperty("count", s.counters().views(QuestionModels.ADVERTISE, id));
        return reply;
    }

    private static JsonObject adLike(Store s, Request q) {
        String like = likeValue(q, "advertiseLike");
        if (ad(s, q, "advertiseId") == null || like == null) {
            return Reply.fail("No such ad or like");
        }
        s.counters().like(QuestionModels.ADVERTISE, q.get("advertiseId"), q.userId(), like.equals("1"));
        JsonObject data = new JsonObject();
        data.addProperty("advertiseId", q.get("advertiseId"));
        data.addProperty("advertiseLike", like);
        return Reply.ok("Success", data);
    }

    private static JsonObject adShare(Store s, Request q) {
        if (ad(s, q, "advertiseId") == null) {
            return Reply.fail("No such ad");
        }
        JsonObject data = new JsonObject();
        data.addProperty("advertiseShareId", s.counters().share(QuestionModels.ADVERTISE, q.get("advertiseId"), q.userId()));
        return Reply.ok("Success", data);
    }

    /** clickAdvertisement: counts a tap on the ad (with the showing's viewId and the screen). */
    private static JsonObject adClick(Store s, Request q) {
        if (ad(s, q, "adId") == null) {
            return Reply.fail("No such ad");
        }
        s.counters().add("click", QuestionModels.ADVERTISE, q.get("adId"), q.userId());
        JsonObject data = new JsonObject();
        data.addProperty("adId", q.get("adId"));
        data.addProperty("viewId", q.get("viewId"));
        data.addProperty("viewScreenId", q.get("viewScreenId"));
        data.addProperty("viewClickedAt", q.get("viewClickedAt"));
        return Reply.ok("Click counted", data);
    }
}
