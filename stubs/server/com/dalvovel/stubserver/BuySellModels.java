/*
 * Stand-in API server (test code, not the app's real backend): produce posted for sale (the buy
 * list). Only verified posts (sellStatus "1") are listed.
 * Data: buysell.json (sellCategories, sellPosts; a post's photos are in "sellImages").
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class BuySellModels {

    public static final String SELL = "sell";

    private BuySellModels() {
    }

    static void register(ApiServer api) {
        Store s = api.store();
        ModelRegistry r = api.registry();
        r.register("viewBuyList", q -> buyList(s, q));
        r.registerMenuCounter("buy", q -> (int) verifiedPosts(s).stream()
                .filter(p -> !s.counters().seen(SELL, Records.str(p, "sellId"), q.userId())).count());
    }

    public static List<JsonObject> verifiedPosts(Store s) {
        return Records.where(s.list("sellPosts"), p -> Records.is(p, "sellStatus", "1"));
    }

    /** A post as BuyListData: names of its category and place, its photos and its view count. */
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
        row.add("sellUserImage", images);
        row.addProperty("sellImage", urls.size() > 0 ? urls.get(0).getAsString() : "");
        row.addProperty("sellStartDateTime", Records.millis(Records.str(post, "sellStartDate")));
        row.addProperty("sellEndDateTime", Records.str(post, "sellEndDate"));
        row.addProperty("sellUpdateAt", Records.str(post, "sellStartDate"));
        row.addProperty("buyViewCount", String.valueOf(s.counters().views(SELL, id)));
        row.addProperty("tvVideoSponsorType", "1");
        row.addProperty("sellSponsorType", "1");
        row.addProperty("selectedLanguage", lang);
        return Records.orEmpty(row, "sellName", "sellAddress", "sellKeyword", "sellDescription", "sellOwnerName",
                "sellOwnerLastName", "sellPrice", "sellTypeName", "sellAction", "sellData", "sellStatus",
                "sellPostTotalStock", "SellMessage");
    }

    /**
     * viewBuyList: verified posts by category, search text, state and district (each "" or -1 = any);
     * with sellKeyword the posts of that keyword other than sellId ("related"); newest first, or most
     * viewed first when isPopular is "1"; paged.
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
        Comparator<JsonObject> newest = Comparator.comparingLong(p -> -Records.millis(Records.str(p, "sellStartDate")));
        if (q.get("isPopular").equals("1")) {
            found.sort(Comparator.<JsonObject>comparingInt(p -> -s.counters().views(SELL, Records.str(p, "sellId"))).thenComparing(newest));
        } else {
            found.sort(newest);
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject p : found) {
            rows.add(postRow(s, p, q.language()));
        }
        return Reply.page(rows, q.pageNo(), Reply.PAGE_SIZE, "No produce found");
    }
}
