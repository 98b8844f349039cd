/*
 * Stand-in API server (test code, not the app's real backend): video categories, their
 * sub-categories (the dashboard's video strips) and video lists. A category is one topic with an id
 * per language (the dashboard tiles name those ids); its videos carry the topic's tvVideoType.
 * Data: video.json (videoCategories, videoSubCategories, videos).
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class VideoModels {

    public static final String VIDEO = "video";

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
}
