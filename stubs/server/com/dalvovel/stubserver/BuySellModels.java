/*
 * Stand-in API server (test code, not the app's real backend): produce posted for sale and the
 * Kisan Mall. A post has an owner (sellUserId), 1 to 3 photos ("sellImages", served from /files/),
 * a status ("0" pending review, "1" verified, "2" sold out, "3" suspended) and an end date after
 * which it is expired. Buyers see only verified posts that have not expired; sellers see all of
 * their own. Views, likes, shares and contacts are kept in the Counters. The Kisan Mall products are
 * the image ads of ads.json (advertisements, read through the Store and QuestionModels). A
 * category's lists carry its sponsored rows (sellSponsors), as a video topic's do.
 * Data: buysell.json (sellCategories, measurements, sellPosts, sellSponsors).
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Instant;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

public final class BuySellModels {

    public static final String SELL = "sell";
    static final int MAX_PHOTOS = 3;

    private BuySellModels() {
    }

    static void register(ApiServer api) {
        Store s = api.store();
        ModelRegistry r = api.registry();
        r.register("viewBuyList", q -> buyList(s, q));
        r.register("searchSell", q -> Reply.list(rows(s, q, Records.where(s.list("sellPosts"), p -> listed(p)
                && Records.contains(p, q.get("searchKey"), "sellName", "sellKeyword", "sellDescription")), false), "No produce found"));
        r.register("viewBuyCategoryList", q -> buyCategories(s, q));
        r.register("viewSellCategoryList", q -> Reply.list(s.out(Records.where(s.list("sellCategories"),
                c -> Records.is(c, "sellCategoryStatus", "1")), q.language()), "No categories"));
        r.register("viewMasermentList", q -> Reply.list(s.out(Records.where(s.list("measurements"),
                m -> Records.is(m, "masermentStatus", "1")), q.language()), "No units"));
        r.register("sellAdd", q -> add(s, q));
        r.register("viewSellList", q -> Reply.list(rows(s, q, Records.where(s.list("sellPosts"), p -> isOwner(p, q)
                && (q.isAll("sellCategoryId") || Records.is(p, "sellCategoryId", q.get("sellCategoryId")))), false), "You have no posts"));
        r.register("sellSoldOut", q -> soldOut(s, q));
        r.register("sellEditDataList", q -> {
            JsonObject post = own(s, q);
            return post == null ? Reply.fail("No such post") : Reply.ok("Success", postRow(s, post, q.language()));
        });
        r.register("sellEdit", q -> edit(s, q));
        r.register("viewSellUserCount", q -> count(s, q, () -> s.counters().view(SELL, q.get("sellId"), q.userId())));
        r.register("viewBuyAllCount", q -> allCounts(s, q));
        r.register("viewBuyLike", q -> like(s, q));
        r.register("viewBuyShare", q -> share(s, q));
        r.register("viewAdvertiseCategoryProductList", q -> products(s, q, a ->
                q.isAll("advertiseCategoryId") || Records.is(a, "advertiseCategoryId", q.get("advertiseCategoryId"))));
        r.register("viewAdvertiseCompanyProductList", q -> products(s, q, a ->
                q.get("advertiseDataKey").equals("3") || q.isAll("clientId") || Records.is(a, "clientId", q.get("clientId"))));
        r.registerMenuCounter("buy", q -> (int) verifiedPosts(s).stream()
                .filter(p -> !s.counters().seen(SELL, Records.str(p, "sellId"), q.userId())).count());
    }

    /** Verified and not past its end date: shown to buyers. */
    public static boolean listed(JsonObject post) {
        String end = Records.str(post, "sellEndDate");
        return Records.is(post, "sellStatus", "1") && (end.isEmpty() || Records.millis(end) > System.currentTimeMillis());
    }

    /** The posts buyers see. */
    public static List<JsonObject> verifiedPosts(Store s) {
        return Records.where(s.list("sellPosts"), BuySellModels::listed);
    }

    private static boolean isOwner(JsonObject post, Request q) {
        return Records.is(post, "sellUserId", q.userId());
    }

    static JsonObject post(Store s, String sellId) {
        return sellId.isEmpty() ? null : Records.find(s.list("sellPosts"), "sellId", sellId);
    }

    /** The request's post when the user owns it, else null. */
    private static JsonObject own(Store s, Request q) {
        JsonObject post = post(s, q.get("sellId"));
        return post != null && isOwner(post, q) ? post : null;
    }

    /**
     * A post as BuyListData / SellListData: names of its category and place, its photos, dates in
     * seconds and its view count.
     */
    public static JsonObject postRow(Store s, JsonObject post, String lang) {
        JsonObject row = s.out(post, lang);
        String id = Records.str(post, "sellId");
        JsonObject category = Records.find(s.list("sellCategories"), "sellCategoryId", Records.str(post, "sellCategoryId"));
        row.addProperty("sellCategoryName", category == null ? "" : Records.text(category.get("sellCategoryName"), lang));
        row.addProperty("sellStateName", StartModels.stateName(s, Records.str(post, "sellStateId")));
        row.addProperty("sellDistrictName", StartModels.districtName(s, Records.str(post, "sellDistrictId")));
        row.addProperty("sellCityName", Records.str(row, "sellDistrictName"));
        JsonArray images = new JsonArray();
        JsonArray urls = row.has("sellImages") ? row.getAsJsonArray("sellImages") : new JsonArray();
        for (int i = 0; i < urls.size(); i++) {
            JsonObject image = new JsonObject();
            image.addProperty("sellId", id);
            image.addProperty("sellImageId", id + "-" + (i + 1));
            image.addProperty("sellItemImage", urls.get(i).getAsString());
            images.add(image);
        }
        row.remove("sellImages");
        row.remove("sellUserId");
        row.add("sellUserImage", images);
        row.addProperty("sellImage", urls.size() > 0 ? urls.get(0).getAsString() : "");
        row.addProperty("sellStartDateTime", Records.millis(Records.str(post, "sellStartDate")) / 1000);
        row.addProperty("sellEndDateTime", Records.str(post, "sellEndDate"));
        row.addProperty("sellUpdateAt", Records.str(post, "sellUpdateAt").isEmpty() ? Records.str(post, "sellStartDate") : Records.str(post, "sellUpdateAt"));
        row.addProperty("buyViewCount", String.valueOf(s.counters().views(SELL, id)));
        row.addProperty("tvVideoSponsorType", "1");
        row.addProperty("sellSponsorType", "1");
        row.addProperty("selectedLanguage", lang);
        row.addProperty("SellMessage", Records.str(post, "sellMessage"));
        return Records.orEmpty(row, "sellName", "sellAddress", "sellKeyword", "sellDescription", "sellOwnerName",
                "sellOwnerLastName", "sellPrice", "sellTypeName", "sellAction", "sellData", "sellStatus",
                "sellPostTotalStock", "sellMessage");
    }

    private static Comparator<JsonObject> newest() {
        return Comparator.comparingLong(p -> -Records.millis(Records.str(p, "sellStartDate")));
    }

    /** The posts as rows, newest first unless sorted already. */
    private static List<JsonObject> rows(Store s, Request q, List<JsonObject> posts, boolean sorted) {
        List<JsonObject> list = new ArrayList<>(posts);
        if (!sorted) {
            list.sort(newest());
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : list) {
            rows.add(postRow(s, p, q.language()));
        }
        return rows;
    }

    /**
     * viewBuyList: listed posts by category, search text, state and district (each "" or -1 = any);
     * with sellKeyword the posts of that keyword other than sellId ("related"); newest first, or most
     * viewed first when isPopular is "1"; the category's sponsored rows after every few posts; paged.
     */
    private static JsonObject buyList(Store s, Request q) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : verifiedPosts(s)) {
            if ((q.isAll("sellCategoryId") || Records.is(p, "sellCategoryId", q.get("sellCategoryId")))
                    && (q.isAll("sellStateId") || Records.is(p, "sellStateId", q.get("sellStateId")))
                    && (q.isAll("sellDistrictId") || Records.is(p, "sellDistrictId", q.get("sellDistrictId")))
                    && (q.get("sellKeyword").isEmpty() || Records.str(p, "sellKeyword").equalsIgnoreCase(q.get("sellKeyword")))
                    && (q.isAll("sellId") || !Records.is(p, "sellId", q.get("sellId")))
                    && Records.contains(p, q.get("searchKey"), "sellName", "sellKeyword", "sellDescription")) {
                found.add(p);
            }
        }
        boolean popular = q.get("isPopular").equals("1");
        if (popular) {
            found.sort(Comparator.<JsonObject>comparingInt(p -> -s.counters().views(SELL, Records.str(p, "sellId"))).thenComparing(newest()));
        }
        return VideoModels.sponsoredPage(s, q, rows(s, q, found, popular), Records.where(s.list("sellSponsors"),
                p -> Records.is(p, "sellCategoryId", q.get("sellCategoryId"))), "No produce found", "tvVideoSponsorType", "sellSponsorType");
    }

    /** viewBuyCategoryList: the active categories matching the search text, with their listed post counts. */
    private static JsonObject buyCategories(Store s, Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject c : Records.where(s.list("sellCategories"), c -> Records.is(c, "sellCategoryStatus", "1")
                && Records.contains(c, q.get("searchKey"), "sellCategoryName", "sellCategoryDescription"))) {
            JsonObject row = s.out(c, q.language());
            String id = Records.str(c, "sellCategoryId");
            row.addProperty("sellCount", String.valueOf(Records.where(s.list("sellPosts"),
                    p -> listed(p) && Records.is(p, "sellCategoryId", id)).size()));
            rows.add(row);
        }
        return Reply.list(rows, "No categories found");
    }

    private static String today() {
        return Instant.now().atOffset(ZoneOffset.UTC).toLocalDate().toString();
    }

    /** The form fields a post needs, with the first one missing, or null when all are there. */
    private static String missing(Request q) {
        for (String f : new String[]{"sellCategoryId", "sellName", "sellOwnerName", "sellData", "sellAddress",
                "sellDescription", "sellTypeName", "sellPrice"}) {
            if (q.get(f).isEmpty()) {
                return f;
            }
        }
        return null;
    }

    /** Checks the place and category of a new or edited post; the error message, or null. */
    private static String invalid(Store s, Request q) {
        String field = missing(q);
        if (field != null) {
            return "Please fill in " + field;
        }
        if (Records.find(s.list("sellCategories"), "sellCategoryId", q.get("sellCategoryId")) == null) {
            return "Unknown category";
        }
        if (StartModels.districts(s, q.get("sellStateId")).stream().noneMatch(d -> Records.is(d, "districtId", q.get("sellDistrictId")))) {
            return "Please choose the state and district of the produce";
        }
        return null;
    }

    private static void setFields(JsonObject post, Request q) {
        for (String f : new String[]{"sellCategoryId", "sellName", "sellOwnerName", "sellAction", "sellData", "sellAddress",
                "sellStateId", "sellDistrictId", "sellDescription", "sellTypeName", "sellPrice", "sellPostTotalStock"}) {
            post.addProperty(f, q.get(f));
        }
        post.addProperty("sellKeyword", q.get("sellName").toLowerCase(Locale.ROOT));
    }

    /** sellAdd (multipart, photos "sellImage[]"): a new post, pending review, ending sellExpireMonth months from today. */
    private static JsonObject add(Store s, Request q) {
        String error = invalid(s, q);
        List<Request.Upload> photos = q.files("sellImage[]");
        if (error == null && (photos.isEmpty() || photos.size() > MAX_PHOTOS)) {
            error = "Please add 1 to " + MAX_PHOTOS + " photos";
        }
        if (error != null) {
            return Reply.fail(error);
        }
        int months;
        try {
            months = Integer.parseInt(q.get("sellExpireMonth"));
        } catch (NumberFormatException e) {
            months = Integer.parseInt(Records.str(s.object("appConfig"), "sellExpireMonth"));
        }
        JsonObject post = new JsonObject();
        post.addProperty("sellId", s.newId());
        post.addProperty("sellUserId", q.userId());
        setFields(post, q);
        post.addProperty("sellOwnerLastName", "");
        post.addProperty("sellStatus", "0");
        post.addProperty("sellStartDate", String.valueOf(System.currentTimeMillis()));
        post.addProperty("sellEndDate", Instant.now().atOffset(ZoneOffset.UTC).toLocalDate().plusMonths(months).toString());
        JsonArray images = new JsonArray();
        photos.forEach(p -> images.add(s.files().save(p)));
        post.add("sellImages", images);
        synchronized (s) {
            s.list("sellPosts").add(post);
        }
        return Reply.ok("Your post was sent for review");
    }

    /** sellSoldOut: the owner marks a post sold out; it leaves the buy list. */
    private static JsonObject soldOut(Store s, Request q) {
        JsonObject post = own(s, q);
        if (post == null) {
            return Reply.fail("No such post");
        }
        if (!q.get("sellStatus").equals("2")) {
            return Reply.fail("Unknown status");
        }
        post.addProperty("sellStatus", "2");
        post.addProperty("sellUpdateAt", today());
        return Reply.ok("The post is marked sold out");
    }

    /**
     * sellEdit: the owner changes a post's fields; the photos named in deletedImages are removed and
     * the uploaded ones added (1 to 3 must remain). The changed post goes back to review.
     */
    private static JsonObject edit(Store s, Request q) {
        JsonObject post = own(s, q);
        if (post == null) {
            return Reply.fail("No such post");
        }
        if (Records.is(post, "sellStatus", "2")) {
            return Reply.fail("A sold out post cannot be changed");
        }
        String error = invalid(s, q);
        if (error != null) {
            return Reply.fail(error);
        }
        List<String> deleted = Arrays.asList(q.get("deletedImages").split(","));
        List<String> kept = new ArrayList<>();
        for (JsonElement image : post.getAsJsonArray("sellImages")) {
            String stored = image.getAsString();
            if (!deleted.contains(stored.startsWith("file:") ? s.files().url(stored.substring(5)) : stored)) {
                kept.add(stored);
            }
        }
        List<Request.Upload> photos = q.files("sellImage[]");
        if (kept.size() + photos.size() < 1 || kept.size() + photos.size() > MAX_PHOTOS) {
            return Reply.fail("Please keep 1 to " + MAX_PHOTOS + " photos");
        }
        JsonArray images = new JsonArray();
        kept.forEach(images::add);
        for (JsonElement url : post.getAsJsonArray("sellImages")) {
            if (!kept.contains(url.getAsString())) {
                s.files().delete(url.getAsString());
            }
        }
        photos.forEach(p -> images.add(s.files().save(p)));
        setFields(post, q);
        post.add("sellImages", images);
        post.addProperty("sellStatus", "0");
        post.addProperty("sellUpdateAt", today());
        return Reply.ok("Your post was sent for review");
    }

    private interface Action {
        Object run();
    }

    /** Records an event on a listed post (or one of the user's own) and answers its counts. */
    private static JsonObject count(Store s, Request q, Action action) {
        JsonObject post = post(s, q.get("sellId"));
        if (post == null || !(listed(post) || isOwner(post, q))) {
            return Reply.fail("No such post");
        }
        action.run();
        return Reply.ok("Saved", counts(s, q));
    }

    private static JsonObject counts(Store s, Request q) {
        String id = q.get("sellId");
        JsonObject data = new JsonObject();
        data.addProperty("sellViewCount", String.valueOf(s.counters().views(SELL, id)));
        data.addProperty("sellShareCount", String.valueOf(s.counters().shares(SELL, id)));
        data.addProperty("sellLikeCount", String.valueOf(s.counters().likes(SELL, id)));
        data.addProperty("sellLikeStatus", s.counters().liked(SELL, id, q.userId()) ? "1" : "0");
        return data;
    }

    /** viewBuyAllCount: a post's view, share and like counts and whether this user likes it. */
    private static JsonObject allCounts(Store s, Request q) {
        return count(s, q, () -> null);
    }

    /** viewBuyLike: sellLike "1" likes (once per user), "0" takes the like back. */
    private static JsonObject like(Store s, Request q) {
        String like = q.get("sellLike");
        if (!like.equals("1") && !like.equals("0")) {
            return Reply.fail("Unknown like value");
        }
        JsonObject reply = count(s, q, () -> s.counters().like(SELL, q.get("sellId"), q.userId(), like.equals("1")));
        if (reply.has("data")) {
            JsonObject data = new JsonObject();
            data.addProperty("sellId", q.get("sellId"));
            data.addProperty("sellLike", like);
            reply.add("data", data);
        }
        return reply;
    }

    /** viewBuyShare: counts a share and answers its id, which the shared link carries. */
    private static JsonObject share(Store s, Request q) {
        String[] shareId = new String[1];
        JsonObject reply = count(s, q, () -> shareId[0] = s.counters().share(SELL, q.get("sellId"), q.userId()));
        if (reply.has("data")) {
            JsonObject data = new JsonObject();
            data.addProperty("sellShareId", shareId[0]);
            reply.add("data", data);
        }
        return reply;
    }

    // ---- Kisan Mall

    /** The Kisan Mall products (running image ads) that pass the filter and match searchKey, as AdvertiseBannerData. */
    private static JsonObject products(Store s, Request q, java.util.function.Predicate<JsonObject> filter) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject ad : QuestionModels.ads(s, a -> !QuestionModels.isVideoAd(a) && filter.test(a)
                && Records.contains(a, q.get("searchKey"), "advertiseName", "advertiseKeywords", "advertiseDescription"))) {
            rows.add(QuestionModels.adRow(s, q, ad));
        }
        return Reply.list(rows, "No products found");
    }
}
