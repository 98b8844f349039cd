/*
 * Stand-in API server (test code, not the app's real backend): farmers' questions with their
 * categories, the questions users ask (with their photos and place) and the experts' answers, what
 * users do with questions (views, likes, shares); and the advertisements (video ads, image ads /
 * Kisan Mall products, their categories and the advertising companies), the ad search and the
 * advertising inquiries. Every ad served gets a new viewId (an impression). A question category's
 * list carries its sponsored rows (questionSponsors), as a video topic's does.
 * Data: questions.json (questionCategories, questions, questionSponsors), ads.json (advertiseCategories, clients,
 * advertisements, inquiryTypes).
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
        r.register("farmerQuestionKeywordList", q -> questions(s, q));
        r.register("myFarmerQuestion", q -> myQuestions(s, q));
        r.register("askFarmerQuestion", q -> ask(s, q));
        r.register("farmerQuestionAllCount", q -> questionCounts(s, q));
        r.register("viewFarmerQuestionUserCount", q -> questionView(s, q));
        r.register("farmerQuestionLike", q -> questionLike(s, q));
        r.register("farmerQuestionShare", q -> questionShare(s, q));
        r.register("viewfarmerQuestionRepeatedList", q -> repeatedQuestions(s, q));
        r.register("viewAdvertiseDashboardList", q -> videoAds(s, q));
        r.register("viewAdvertiseDashboardBannerList", q -> imageAds(s, q));
        r.register("viewAdvertiseCategoryList", q -> adCategories(s, q));
        r.register("viewAdvertiseCompanyList", q -> companies(s, q));
        r.register("searchAdvertise", q -> searchAds(s, q));
        r.register("viewAdvertiseInquiryTypeNameList", q -> inquiryTypes(s, q));
        r.register("addAdvertiseInquiry", q -> addInquiry(s, q));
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
     * farmerQuestion (and farmerQuestionKeywordList): by category ("" or -1 all) and search text;
     * with a queId, the questions of that question's keyword (farmerRelatedKey) other than itself
     * (none for a question not yet given a keyword); newest first, with the category's sponsored
     * rows after every few questions; paged.
     */
    private static JsonObject questions(Store s, Request q) {
        String key = q.get("farmerRelatedKey");
        return questionPage(s, q, o -> (q.isAll("farmerQueCId") || Records.is(o, "farmerQueCId", q.get("farmerQueCId")))
                && (q.isAll("queId") ? key.isEmpty() || Records.str(o, "farmerKeyword").equalsIgnoreCase(key)
                        : !key.isEmpty() && Records.str(o, "farmerKeyword").equalsIgnoreCase(key) && !Records.is(o, "queId", q.get("queId"))));
    }

    /** myFarmerQuestion: the questions the user asked, answered or not, with the search text. */
    private static JsonObject myQuestions(Store s, Request q) {
        return questionPage(s, q, o -> Records.is(o, "userId", q.userId()));
    }

    private static JsonObject questionPage(Store s, Request q, Predicate<JsonObject> filter) {
        List<JsonObject> found = new ArrayList<>(Records.where(s.list("questions"), o -> filter.test(o)
                && Records.contains(o, q.get("searchKey"), "farmerQuestion", "farmerAnswer", "farmerKeyword")));
        Records.sortDescending(found, o -> Records.millis(Records.str(o, "queDate")));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : found) {
            rows.add(questionRow(s, o, q.language()));
        }
        return VideoModels.sponsoredPage(s, q, rows, Records.where(s.list("questionSponsors"),
                p -> Records.is(p, "farmerQueCId", q.get("farmerQueCId"))), "No questions found", "tvVideoSponsorType");
    }

    /**
     * askFarmerQuestion (multipart): a question with its text, category, place and one to three
     * photos (farmerQueImages[]), stored unanswered under the asker's name and district.
     */
    private static JsonObject ask(Store s, Request q) {
        List<Request.Upload> photos = q.files("farmerQueImages[]");
        if (q.get("farmerQuestion").isEmpty()) {
            return Reply.fail("Please write your question.");
        }
        if (Records.find(s.list("questionCategories"), "farmerQueCId", q.get("farmerQueCId")) == null) {
            return Reply.fail("Please choose a category for your question.");
        }
        if (photos.isEmpty() || photos.size() > 3) {
            return Reply.fail("Please add one to three photos of the problem.");
        }
        JsonObject question = new JsonObject();
        question.addProperty("queId", s.newId());
        question.addProperty("userId", q.userId());
        for (String f : new String[]{"farmerQueCId", "farmerQuestion", "userLatitude", "userLongitude", "selectedLanguage"}) {
            question.addProperty(f, q.get(f));
        }
        question.addProperty("farmerFirstName", Records.str(q.user(), "firstName"));
        question.addProperty("farmerLastName", Records.str(q.user(), "lastName"));
        question.addProperty("districtName", Records.str(q.user(), "userDistrictName"));
        question.addProperty("queDate", String.valueOf(System.currentTimeMillis()));
        JsonArray images = new JsonArray();
        photos.forEach(p -> images.add(s.files().save(p)));
        question.add("questionImageArray", images);
        question.add("answerImageArray", new JsonArray());
        question.addProperty("farmerAnswer", "");
        question.addProperty("farmerAnswerRefType", 0);
        s.list("questions").add(question);
        return Reply.ok("Your question has been sent to our experts.", questionRow(s, question, q.language()));
    }

    /**
     * An expert answers a question (the back office's part, which the app has no model for): sets
     * the fields given (farmerAnswer, farmerKeyword, queCodeId, farmerAnswerRefTitle / RefLink /
     * RefType, answerImageArray) and returns the "data" of the push (type "3") that tells the asker,
     * or null when there is no such question.
     */
    public static String answer(Store s, String queId, JsonObject answer) {
        JsonObject question = Records.find(s.list("questions"), "queId", queId);
        if (question == null) {
            return null;
        }
        answer.entrySet().forEach(e -> question.add(e.getKey(), e.getValue()));
        JsonObject push = questionRow(s, question, Records.str(question, "selectedLanguage").isEmpty() ? "1" : Records.str(question, "selectedLanguage"));
        push.addProperty("farmerAnswerCodeId", Records.str(push, "queCodeId"));
        return push.toString();
    }

    private static JsonObject question(Store s, Request q) {
        return q.get("queId").isEmpty() ? null : Records.find(s.list("questions"), "queId", q.get("queId"));
    }

    /** farmerQuestionAllCount: views, likes and shares of a question, and whether this user likes it. */
    private static JsonObject questionCounts(Store s, Request q) {
        if (question(s, q) == null) {
            return Reply.fail("No such question");
        }
        String id = q.get("queId");
        JsonObject data = new JsonObject();
        data.addProperty("queViewCount", String.valueOf(s.counters().views(QUESTION, id)));
        data.addProperty("queLikeCount", String.valueOf(s.counters().likes(QUESTION, id)));
        data.addProperty("queShareCount", String.valueOf(s.counters().shares(QUESTION, id)));
        data.addProperty("queLikeStatus", s.counters().liked(QUESTION, id, q.userId()) ? "1" : "0");
        return Reply.ok("Success", data);
    }

    private static JsonObject questionView(Store s, Request q) {
        if (question(s, q) == null) {
            return Reply.fail("No such question");
        }
        s.counters().view(QUESTION, q.get("queId"), q.userId());
        JsonObject data = new JsonObject();
        data.addProperty("queId", q.get("queId"));
        data.addProperty("queViewCount", String.valueOf(s.counters().views(QUESTION, q.get("queId"))));
        return Reply.ok("View counted", data);
    }

    /** farmerQuestionLike: queLike "1" likes, "0" takes the like back (one like per user). */
    private static JsonObject questionLike(Store s, Request q) {
        String like = q.get("queLike");
        if (question(s, q) == null || !like.matches("[01]")) {
            return Reply.fail("No such question or like");
        }
        s.counters().like(QUESTION, q.get("queId"), q.userId(), like.equals("1"));
        JsonObject data = new JsonObject();
        data.addProperty("queId", q.get("queId"));
        data.addProperty("queLike", like);
        return Reply.ok("Success", data);
    }

    /** farmerQuestionShare: counts the share and answers its id, which goes into the shared link. */
    private static JsonObject questionShare(Store s, Request q) {
        if (question(s, q) == null) {
            return Reply.fail("No such question");
        }
        JsonObject data = new JsonObject();
        data.addProperty("farmerQuestionShareId", s.counters().share(QUESTION, q.get("queId"), q.userId()));
        return Reply.ok("Success", data);
    }

    /** viewfarmerQuestionRepeatedList: the questions given the same answer (queCodeId). */
    private static JsonObject repeatedQuestions(Store s, Request q) {
        String code = q.get("queCodeId");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject o : Records.where(s.list("questions"), o -> !code.isEmpty() && Records.is(o, "queCodeId", code))) {
            rows.add(questionRow(s, o, q.language()));
        }
        return Reply.list(rows, "No repeated questions");
    }

    // ---- advertisements

    public static boolean isVideoAd(JsonObject ad) {
        return !Records.str(ad, "advertiseVideoURL").isEmpty();
    }

    /**
     * The running ads (advertiseStatus "1", today from their start to their end date; the app shows
     * whatever it is served) that pass the filter.
     */
    public static List<JsonObject> ads(Store s, Predicate<JsonObject> filter) {
        long now = System.currentTimeMillis();
        return Records.where(s.list("advertisements"), a -> Records.is(a, "advertiseStatus", "1")
                && Records.millis(Records.str(a, "advertiseStartDateTime")) <= now
                && now < Records.millis(Records.str(a, "advertiseEndDateTime")) + 24 * 3600_000L && filter.test(a));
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

    /**
     * viewAdvertiseDashboardList: video ads by category ("", -1 or 0 = all) and search text, paged.
     * The ad box (category "" or an id; the dashboard strip asks with -1) ends its last page with a
     * "more" tile (advertiseId -1) that leads to the ad categories.
     */
    private static JsonObject videoAds(Store s, Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ad : ads(s, a -> isVideoAd(a) && adMatches(q, a, "advertiseCategoryId"))) {
            rows.add(adRow(s, q, ad));
        }
        JsonObject reply = Reply.page(rows, q.pageNo(), Reply.PAGE_SIZE, "No video ads found");
        if (!q.get("advertiseCategoryId").equals("-1") && reply.getAsJsonArray("data").size() > 0
                && (q.pageNo() + 1) * Reply.PAGE_SIZE >= rows.size()) {
            JsonObject more = Records.orEmpty(new JsonObject(), "viewId", "advertiseImage", "advertiseVideoURL", "clientId");
            more.addProperty("advertiseId", "-1");
            reply.getAsJsonArray("data").add(more);
        }
        return reply;
    }

    /** viewAdvertiseDashboardBannerList: image ads matching the search text. */
    private static JsonObject imageAds(Store s, Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ad : ads(s, a -> !isVideoAd(a) && adMatches(q, a, "advertiseCategoryId"))) {
            rows.add(adRow(s, q, ad));
        }
        return Reply.list(rows, "No image ads found");
    }

    /** viewAdvertiseCategoryList: the ad categories in priority order with their Kisan Mall product (image ad) counts, paged. */
    private static JsonObject adCategories(Store s, Request q) {
        List<JsonObject> found = new ArrayList<>(Records.where(s.list("advertiseCategories"), o -> true));
        found.sort(Comparator.comparing(c -> Records.str(c, "advertiseCategoryPriority"),
                Comparator.comparingInt(String::length).thenComparing(Comparator.naturalOrder())));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : found) {
            JsonObject row = s.out(c, q.language());
            String id = Records.str(c, "advertiseCategoryId");
            row.addProperty("advertiseCount", String.valueOf(ads(s, a -> !isVideoAd(a) && Records.is(a, "advertiseCategoryId", id)).size()));
            rows.add(Records.orEmpty(row, "advertiseCategoryImage", "advertiseCategoryPriority", "advertiseCategoryStatus", "advertiseCategoryDescription"));
        }
        return Reply.page(rows, q.pageNo(), Reply.PAGE_SIZE, "No categories found");
    }

    /** viewAdvertiseCompanyList: the advertising companies by name (clientName) with their Kisan Mall product (image ad) counts. */
    private static JsonObject companies(Store s, Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Records.where(s.list("clients"), o -> true)) {
            JsonObject row = s.out(c, q.language());
            String id = Records.str(c, "clientId");
            row.addProperty("clientName", Records.str(row, "clientCompanyName"));
            row.addProperty("clientAdvertiseCount", String.valueOf(ads(s, a -> !isVideoAd(a) && Records.is(a, "clientId", id)).size()));
            rows.add(Records.orEmpty(row, "clientName", "clientEmailId", "clientContactNo", "clientAddress", "clientWalletType",
                    "clientCompanyName", "clientCompanyDescription", "clientImage"));
        }
        return Reply.list(rows, "No companies found");
    }

    /** searchAdvertise: the running ads of the screen (5: image ads, else the video ads of the ad box) matching the text. */
    private static JsonObject searchAds(Store s, Request q) {
        if (q.get("searchKey").isEmpty()) {
            return Reply.fail("Type what to search for");
        }
        boolean images = q.get("advertiseOnScreen").equals("5");
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ad : ads(s, a -> isVideoAd(a) != images && adMatches(q, a, "advertiseCategoryId"))) {
            JsonObject row = adRow(s, q, ad);
            row.addProperty("advertisekeyword", Records.str(row, "advertiseKeywords"));
            rows.add(row);
        }
        return Reply.list(rows, "No ads found");
    }

    private static JsonObject inquiryTypes(Store s, Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject t : s.out(Records.where(s.list("inquiryTypes"), t -> Records.is(t, "inquiresTypeStatus", "1")), q.language())) {
            t.addProperty("inquiryTypeLanguage", q.language());
            rows.add(t);
        }
        return Reply.list(rows, "No inquiry types");
    }

    /** addAdvertiseInquiry: stores an advertiser's inquiry (company, person, 10-digit phone, email, kind of advertising). */
    private static JsonObject addInquiry(Store s, Request q) {
        if (q.get("inquiryCompanyName").isEmpty() || q.get("inquiryPersonName").isEmpty()) {
            return Reply.fail("Please give the company and your name.");
        }
        if (!q.get("inquiryContactNo").matches("[0-9]{10}") || !q.get("inquiryEmailId").matches("[^@\\s]+@[^@\\s]+")) {
            return Reply.fail("Please give a 10-digit phone number and an email address.");
        }
        if (Records.find(s.list("inquiryTypes"), "inquiesTypeId", q.get("inquiryTypeId")) == null) {
            return Reply.fail("Please choose the kind of advertising.");
        }
        JsonObject inquiry = new JsonObject();
        inquiry.addProperty("inquiryId", s.newId());
        inquiry.addProperty("userId", q.userId());
        for (String f : new String[]{"inquiryCompanyName", "inquiryPersonName", "inquiryContactNo", "inquiryEmailId",
                "inquiryDescription", "inquiryTypeId"}) {
            inquiry.addProperty(f, q.get(f));
        }
        inquiry.addProperty("inquiryCreatedAt", String.valueOf(System.currentTimeMillis()));
        s.list("advertiseInquiries").add(inquiry);
        return Reply.ok("Thank you. Our team will call you soon.", inquiry);
    }
}
