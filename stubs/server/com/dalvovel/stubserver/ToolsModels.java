/*
 * Stand-in API server (test code, not the app's real backend): market (mandi) prices by market,
 * commodity and arrival date, the agricultural phone directory with its categories, and the view
 * counts of the farm calculators.
 * Data: tools.json (commodities, commodityMarkets, commodityPrices, directoryCategories,
 * directorySubCategories, directory). A price row is [yyyy-MM-dd, min, max, modal] in Rs per quintal.
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class ToolsModels {

    public static final String CALCULATOR = "calculator";

    private static final DateTimeFormatter DAY_FIRST = DateTimeFormatter.ofPattern("d/M/uuuu");
    private static final DateTimeFormatter YEAR_FIRST = DateTimeFormatter.ofPattern("uuuu/M/d");
    private static final DateTimeFormatter SHOWN = DateTimeFormatter.ofPattern("dd/MM/uuuu");

    /** One day's prices of a commodity in a market. */
    record Price(String marketId, String commodityId, String variety, LocalDate date, String min, String max, String modal) {
    }

    private ToolsModels() {
    }

    static void register(ApiServer api) {
        Store s = api.store();
        ModelRegistry r = api.registry();
        r.register("commodityList", q -> commodityList(s, q));
        r.register("commodityMarketList", q -> Reply.list(markets(s, q.get("commodityDistrictId"), q.language()),
                "Choose a district to see its market yards"));
        r.register("commodityPriceList", q -> priceList(s, q));
        r.register("commodityPriceForGraphList", q -> priceGraph(s, q));
        r.register("directoryCategoryList", q -> Reply.list(s.out(Records.where(s.list("directoryCategories"), o -> true), q.language()),
                "No categories"));
        r.register("directorySubCategoryList", q -> Reply.list(s.out(Records.where(s.list("directorySubCategories"),
                o -> Records.is(o, "directoryCategoryId", q.get("directoryCategoryId"))), q.language()), "This category has no sub-categories"));
        r.register("directoryList", q -> directoryList(s, q));
        r.register("allViewCount", q -> calculatorView(s, q));
    }

    // ---- market prices

    static List<Price> prices(Store s) {
        List<Price> out = new ArrayList<>();
        for (JsonObject series : Records.where(s.list("commodityPrices"), o -> true)) {
            for (JsonElement e : series.getAsJsonArray("prices")) {
                JsonArray row = e.getAsJsonArray();
                out.add(new Price(Records.str(series, "marketId"), Records.str(series, "commodityId"), Records.str(series, "variety"),
                        LocalDate.parse(row.get(0).getAsString()), row.get(1).getAsString(), row.get(2).getAsString(), row.get(3).getAsString()));
            }
        }
        return out;
    }

    /** The market yards of a district (CommodityMarketData rows). */
    static List<JsonObject> markets(Store s, String districtId, String lang) {
        return s.out(Records.where(s.list("commodityMarkets"), m -> !districtId.isEmpty() && Records.is(m, "districtId", districtId)), lang);
    }

    private static boolean inDistrict(List<JsonObject> markets, String marketId) {
        return markets.stream().anyMatch(m -> Records.str(m, "commodityMarketId").equals(marketId));
    }

    /** commodityList: the commodities traded in the district's markets ("" = every commodity). */
    private static JsonObject commodityList(Store s, Request q) {
        String districtId = q.get("commodityDistrictId");
        List<JsonObject> markets = markets(s, districtId, q.language());
        List<Price> prices = prices(s);
        List<JsonObject> rows = s.out(Records.where(s.list("commodities"), c -> districtId.isEmpty()
                || prices.stream().anyMatch(p -> p.commodityId().equals(Records.str(c, "commodityId")) && inDistrict(markets, p.marketId()))), q.language());
        return Reply.list(rows, "No commodity is traded in this district");
    }

    /** A day as the app sends it: d/M/yyyy or yyyy/M/d; null when it is neither. */
    static LocalDate day(String text) {
        for (DateTimeFormatter f : new DateTimeFormatter[]{DAY_FIRST, YEAR_FIRST}) {
            try {
                return LocalDate.parse(text, f);
            } catch (DateTimeParseException ignored) {
                // try the other order
            }
        }
        return null;
    }

    private static JsonObject priceRow(Store s, Price p, String lang) {
        JsonObject row = new JsonObject();
        row.addProperty("govCommodityId", p.marketId() + "-" + p.commodityId() + "-" + p.date());
        JsonObject market = Records.find(s.list("commodityMarkets"), "commodityMarketId", p.marketId());
        row.addProperty("govCommodityMarketName", market == null ? "" : Records.text(market.get("commodityMarketName"), lang));
        row.addProperty("govCommodityArrivalDate", p.date().format(SHOWN));
        row.addProperty("govCommodityMinPrice", p.min());
        row.addProperty("govCommodityMaxPrice", p.max());
        row.addProperty("govCommodityModalPrice", p.modal());
        row.addProperty("govCommodityVariety", p.variety());
        return row;
    }

    /**
     * commodityPriceList: the prices of the commodity in each market of the district on the latest
     * arrival day up to the date asked (markets without arrivals that day are left out).
     */
    private static JsonObject priceList(Store s, Request q) {
        LocalDate asked = day(q.get("commodityDate"));
        if (asked == null || q.get("commodityId").isEmpty()) {
            return Reply.fail("Choose a commodity and a date");
        }
        List<JsonObject> markets = markets(s, q.get("commodityDistrictId"), q.language());
        List<Price> found = prices(s).stream().filter(p -> p.commodityId().equals(q.get("commodityId"))
                && inDistrict(markets, p.marketId()) && !p.date().isAfter(asked)).toList();
        LocalDate latest = found.stream().map(Price::date).max(Comparator.naturalOrder()).orElse(null);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject m : markets) {
            found.stream().filter(p -> p.date().equals(latest) && p.marketId().equals(Records.str(m, "commodityMarketId")))
                    .forEach(p -> rows.add(priceRow(s, p, q.language())));
        }
        return Reply.list(rows, "No prices of this commodity up to that date");
    }

    /** commodityPriceForGraphList: the commodity's prices in one market from the start to the end day, in date order. */
    private static JsonObject priceGraph(Store s, Request q) {
        LocalDate start = day(q.get("commodityStartDate"));
        LocalDate end = day(q.get("commodityEndDate"));
        if (start == null || end == null || q.get("commodityMarketId").isEmpty()) {
            return Reply.fail("Choose a market and the days");
        }
        List<JsonObject> rows = new ArrayList<>();
        prices(s).stream().filter(p -> p.commodityId().equals(q.get("commodityId")) && p.marketId().equals(q.get("commodityMarketId"))
                        && !p.date().isBefore(start) && !p.date().isAfter(end))
                .sorted(Comparator.comparing(Price::date))
                .forEach(p -> rows.add(priceRow(s, p, q.language())));
        return Reply.list(rows, "No prices in this market for those days");
    }

    // ---- phone directory

    /**
     * directoryList: entries of the state, of the district ("" = the whole state), of the category and
     * sub-category ("0" or "" = any).
     */
    private static JsonObject directoryList(Store s, Request q) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject d : Records.where(s.list("directory"), d -> Records.is(d, "stateId", q.get("directoryStateId"))
                && chosen(q, "directoryDistrictId", d, "districtId") && chosen(q, "directoryCategoryId", d, "directoryCategoryId")
                && chosen(q, "directorySubCategoryId", d, "directorySubCategoryId"))) {
            JsonObject row = s.out(d, q.language());
            row.addProperty("directoryStatus", "1");
            rows.add(Records.orEmpty(row, "directoryName", "directoryPersonName", "directoryContactNo", "directoryContactEmail",
                    "directoryContactWebsite", "directoryAddress", "directoryIcon", "directoryUpdatedAt"));
        }
        return Reply.list(rows, "No contacts found");
    }

    /** True when the filter field is open ("", "-1" or "0") or the record's field has its value. */
    private static boolean chosen(Request q, String field, JsonObject record, String recordField) {
        return q.isAll(field) || q.get(field).equals("0") || Records.is(record, recordField, q.get(field));
    }

    // ---- calculators

    /** allViewCount: one view of a calculator (allViewType "3", calculatorType 1 to 4) by the user. */
    private static JsonObject calculatorView(Store s, Request q) {
        String kind = CALCULATOR + q.get("allViewType");
        s.counters().view(kind, q.get("calculatorType"), q.userId());
        JsonObject data = new JsonObject();
        data.addProperty("allViewType", q.get("allViewType"));
        data.addProperty("calculatorType", q.get("calculatorType"));
        data.addProperty("viewCount", String.valueOf(s.counters().views(kind, q.get("calculatorType"))));
        return Reply.ok("View counted", data);
    }
}
