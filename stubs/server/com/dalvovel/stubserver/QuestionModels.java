/*
 * Stand-in API server (test code, not the app's real backend): farmers' questions with their
 * categories, and the advertisements (video ads, image ads / Kisan Mall products, their categories
 * and the advertising companies). Every ad served gets a new viewId (an impression).
 * Data: questions.json (questionCategories, questions), ads.json (advertiseCategories, clients,
 * advertisements).
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Predicate;

public final class QuestionModels {

    public static final String QUESTION = "question";
    public static final String ADVERTISE = "advertise";
    public static final String IMPRESSION = "impression";

    private QuestionModels() {
    }

    static void register(ApiServer api) {
        Store s = api.store();
        ModelRegistry r = api.registry();
        r.register("viewFarmerQueCNameList", q -> questionCategories(s, q));
        r.register("farmerQuestion", q -> questions(s, q));
        r.register("viewAdvertiseDashboardList", q -> videoAds(s, q));
        r.register("viewAdvertiseDashboardBannerList", q -> imageAds(s, q));
        r.register("viewAdvertiseCategoryList", q -> adCategories(s, q));
        r.register("viewAdvertiseCompanyList", q -> companies(s, q));
        r.registerMenuCounter("farmerQuestion", q -> unseen(s, q, QUESTION, "queId", Records.where(s.list("questions"), o -> true)));
        r.registerMenuCounter("videoAdGallery", q -> unseen(s, q, ADVERTISE, "advertiseId", ads(s, QuestionModels::isVideoAd)));
        r.registerMenuCounter("imageAdGallery", q -> unseen(s, q, ADVERTISE, "advertiseId", ads(s, a -> !isVideoAd(a))));
        r.registerMenuCounter("kisanMall", q -> unseen(s, q, ADVERTISE, "advertiseId", ads(s, a -> !isVideoAd(a))));
    }

    private static int unseen(Store s, Request q, String kind, String idField, List<JsonObject> records) {
        return (int) records.stream().filter(o -> !s.counters().seen(kind, Records.str(o, idField), q.userId())).count();
    }

    // ---- questions

    private static JsonObject questionCategories(Store s, Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Records.where(s.list("questionCategories"), c -> Records.contains(c, q.get("searchKey"), "farmerQueCName", "farmerQueCDescription"))) {
            JsonObject row = s.out(c, q.language());
            String id = Records.str(c, "farmerQueCId");
            row.addProperty("farmerQueCount", String.valueOf(Records.where(s.list("questions"), o -> Records.is(o, "farmerQueCId", id)).size()));
            rows.add(Records.orEmpty(row, "farmerQueCDescription", "farmerQueCImage", "farmerQueCPriority", "farmerQueCStatus", "farmerQueCUpdatedAt"));
        }
        return Reply.list(rows, "No question categories found");
    }

    /** A question as FarmarQuestionDto, with its asker's name, first photos, view and repeat counts. */
    public static JsonObject questionRow(Store s, JsonObject question, String lang) {
        JsonObject row = s.out(question, lang);
        String id = Records.str(question, "queId");
        String code = Records.str(question, "queCodeId");
        row.addProperty("farmerName", (Records.str(row, "farmerFirstName") + " " + Records.str(row, "farmerLastName")).trim());
        row.addProperty("questionImage", first(row, "questionImageArray"));
        row.addProperty("answerImage", first(row, "answerImageArray"));
        row.addProperty("farmerQuestionViewCount", String.valueOf(s.counters().views(QUESTION, id)));
        row.addProperty("farmerQuestionCount", String.valueOf(code.isEmpty() ? 1
                : Records.where(s.list("questions"), o -> Records.is(o, "queCodeId", code)).size()));
        row.addProperty("farmerRelatedKey", Records.str(row, "farmerKeyword"));
        row.addProperty("tvVideoSponsorType", "1");
        row.addProperty("selectedLanguage", lang);
        if (Records.str(row, "farmerAnswerRefLink").isEmpty()) {
            row.addProperty("farmerAnswerRefLink", "NULL");
        }
        for (String list : new String[]{"questionImageArray", "answerImageArray"}) {
            if (!row.has(list)) {
                row.add(list, new JsonArray());
            }
        }
        return Records.orEmpty(row, "farmerFirstName", "farmerLastName", "districtName", "farmerQuestion", "farmerAnswer",
                "farmerKeyword", "queCodeId", "farmerAnswerRefTitle");
    }

    private static String first(JsonObject row, String list) {
        JsonArray a = row.has(list) ? row.getAsJsonArray(list) : new JsonArray();
        return a.size() > 0 ? a.get(0).getAsString() : "";
    }

    /**
     * farmerQuestion: by category ("" or -1 all) and search text; with farmerRelatedKey the questions of
     * that keyword other than queId; newest first, paged.
     */
    private static JsonObject questions(Store s, Request q) {
        List<JsonObject> found = new ArrayList<>(Records.where(s.list("questions"), o ->
                (q.isAll("farmerQueCId") || Records.is(o, "farmerQueCId", q.get("farmerQueCId")))
                        && (q.get("farmerRelatedKey").isEmpty() || Records.str(o, "farmerKeyword").equalsIgnoreCase(q.get("farmerRelatedKey")))
                        && (q.isAll("queId") || !Records.is(o, "queId", q.get("queId")))
                        && Records.contains(o, q.get("searchKey"), "farmerQuestion", "farmerAnswer", "farmerKeyword")));
        Records.sortDescending(found, o -> Records.millis(Records.str(o, "queDate")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : found) {
            rows.add(questionRow(s, o, q.language()));
        }
        return Reply.page(rows, q.pageNo(), Reply.PAGE_SIZE, "No questions found");
    }

    // ---- advertisements

    public static boolean isVideoAd(JsonObject ad) {
        return !Records.str(ad, "advertiseVideoURL").isEmpty();
    }

    /** The running ads (advertiseStatus "1") that pass the filter. */
    public static List<JsonObject> ads(Store s, Predicate<JsonObject> filter) {
        return Records.where(s.list("advertisements"), a -> Records.is(a, "advertiseStatus", "1") && filter.test(a));
    }

    /** An ad as the ad DTOs name it, with its company and category, and a new viewId for this showing. */
    public static JsonObject adRow(Store s, Request q, JsonObject ad) {
        JsonObject row = s.out(ad, q.language());
        JsonObject client = Records.find(s.list("clients"), "clientId", Records.str(ad, "clientId"));
        JsonObject category = Records.find(s.list("advertiseCategories"), "advertiseCategoryId", Records.str(ad, "advertiseCategoryId"));
        row.addProperty("clientName", client == null ? "" : Records.text(client.get("clientCompanyName"), q.language()));
        row.addProperty("clientNumber", client == null ? "" : Records.str(client, "clientContactNo"));
        row.addProperty("advertiseCategoryName", category == null ? "" : Records.text(category.get("advertiseCategoryName"), q.language()));
        row.addProperty("viewId", s.counters().add(IMPRESSION, ADVERTISE, Records.str(ad, "advertiseId"), q.userId()));
        row.addProperty("advertiseTotalCount", String.valueOf(s.counters().views(ADVERTISE, Records.str(ad, "advertiseId"))));
        row.addProperty("selectedLanguage", q.language());
        return Records.orEmpty(row, "advertiseImage", "advertiseFullImage", "advertiseName", "advertiseMRP", "advertiseUOM",
                "advertiseDescription", "advertiseHowToUse", "advertiseSponsorType", "advertiseLink", "advertiseSponsorName",
                "advertiseForm", "advertiseCategoryId", "advertiseWalletAmount", "advertisePriorityLevelType",
                "advertiseOnScreen", "advertiseFrequency", "advertiseStartDateTime", "advertiseEndDateTime",
                "advertiseImpressionRate", "advertiseClickRate", "advertiseVideoURL", "advertiseKeywords",
                "advertisePaymentType", "advertiseUpdatedAt");
    }

    private static boolean adMatches(Request q, JsonObject ad, String categoryField) {
        String category = q.get(categoryField);
        return (q.isAll(categoryField) || category.equals("0") || Records.is(ad, "advertiseCategoryId", category))
                && Records.contains(ad, q.get("searchKey"), "advertiseName", "advertiseKeywords", "advertiseDescription");
    }

    /** viewAdvertiseDashboardList: video ads by category ("", -1 or 0 = all) and search text, paged. */
    private static JsonObject videoAds(Store s, Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ad : ads(s, a -> isVideoAd(a) && adMatches(q, a, "advertiseCategoryId"))) {
            rows.add(adRow(s, q, ad));
        }
        return Reply.page(rows, q.pageNo(), Reply.PAGE_SIZE, "No video ads found");
    }

    /** viewAdvertiseDashboardBannerList: image ads matching the search text. */
    private static JsonObject imageAds(Store s, Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ad : ads(s, a -> !isVideoAd(a) && adMatches(q, a, "advertiseCategoryId"))) {
            rows.add(adRow(s, q, ad));
        }
        return Reply.list(rows, "No image ads found");
    }

    /** viewAdvertiseCategoryList: the ad categories in priority order with their ad counts, paged. */
    private static JsonObject adCategories(Store s, Request q) {
        List<JsonObject> found = new ArrayList<>(Records.where(s.list("advertiseCategories"), o -> true));
        found.sort(Comparator.comparing(c -> Records.str(c, "advertiseCategoryPriority"),
                Comparator.comparingInt(String::length).thenComparing(Comparator.naturalOrder())));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : found) {
            JsonObject row = s.out(c, q.language());
            String id = Records.str(c, "advertiseCategoryId");
            row.addProperty("advertiseCount", String.valueOf(ads(s, a -> Records.is(a, "advertiseCategoryId", id)).size()));
            rows.add(Records.orEmpty(row, "advertiseCategoryImage", "advertiseCategoryPriority", "advertiseCategoryStatus", "advertiseCategoryDescription"));
        }
        return Reply.page(rows, q.pageNo(), Reply.PAGE_SIZE, "No categories found");
    }

    /** viewAdvertiseCompanyList: the advertising companies with their running ad counts. */
    private static JsonObject companies(Store s, Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Records.where(s.list("clients"), o -> true)) {
            JsonObject row = s.out(c, q.language());
            String id = Records.str(c, "clientId");
            row.addProperty("clientAdvertiseCount", String.valueOf(ads(s, a -> Records.is(a, "clientId", id)).size()));
            rows.add(Records.orEmpty(row, "clientName", "clientEmailId", "clientContactNo", "clientAddress", "clientWalletType",
                    "clientCompanyName", "clientCompanyDescription", "clientImage"));
        }
        return Reply.list(rows, "No companies found");
    }
}
