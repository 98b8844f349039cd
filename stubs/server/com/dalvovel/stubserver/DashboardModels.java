/*
 * Stand-in API server (test code, not the app's real backend): the home screen's configuration
 * (checkVersion), its menu tiles with per-user "new" counts, and WhatsApp/call clicks.
 * Data: dashboard.json (appConfig, menu).
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public final class DashboardModels {

    private DashboardModels() {
    }

    static void register(ApiServer api) {
        Store s = api.store();
        ModelRegistry r = api.registry();
        r.register("checkVersion", q -> checkVersion(s, q));
        r.register("applicationMenuList", q -> menu(s, r, q));
        r.register("addWhatsappCall", q -> whatsappCall(s, q));
    }

    /** Records the device and app version, and answers the app configuration with the user's profile. */
    private static JsonObject checkVersion(Store s, Request q) {
        JsonObject user = q.user();
        for (String f : new String[]{"userLatitude", "userLongitude", "userOSVersion", "userAppVersion", "userDeviceType"}) {
            user.addProperty(f, q.get(f));
        }
        JsonObject data = s.out(s.object("appConfig"), q.language());
        profileInto(data, user);
        data.add("helpData", Reply.array(StartModels.help(s, "", q.language())));
        return Reply.ok(updateMessage(data, q.get("userAppVersion")), data);
    }

    private static void profileInto(JsonObject data, JsonObject user) {
        StartModels.profile(user).entrySet().forEach(e -> data.add(e.getKey(), e.getValue()));
    }

    /** Tells whether the app's version (a code or a name like 3.3.0) is older than the current one. */
    private static String updateMessage(JsonObject config, String appVersion) {
        String current = appVersion.contains(".") ? Records.str(config, "versionName") : Records.str(config, "versionCode");
        return compareVersions(appVersion, current) < 0 ? Records.str(config, "newUpdateAvailableMessage") : "The app is up to date";
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int d = Integer.compare(number(i < x.length ? x[i] : "0"), number(i < y.length ? y[i] : "0"));
            if (d != 0) {
                return d;
            }
        }
        return 0;
    }

    private static int number(String part) {
        String digits = part.replaceAll("\\D", "");
        return digits.isEmpty() ? 0 : Integer.parseInt(digits.substring(0, Math.min(9, digits.length())));
    }

    /** The tiles in order, each with the number of the feature's records this user has not seen. */
    private static JsonObject menu(Store s, ModelRegistry r, Request q) {
        List<JsonObject> tiles = new ArrayList<>(Records.where(s.list("menu"), o -> true));
        tiles.sort((a, b) -> Integer.compare(number(Records.str(a, "applicationMenuNo")), number(Records.str(b, "applicationMenuNo"))));
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject tile : s.out(tiles, q.language())) {
            tile.addProperty("applicationMenuCount", String.valueOf(r.unseen(Records.str(tile, "applicationMenuKey"), q)));
            rows.add(tile);
        }
        return Reply.list(rows, "No menu");
    }

    /** Counts a WhatsApp ("1") or phone ("2") contact from a screen (dataType) about a record (productId). */
    private static JsonObject whatsappCall(Store s, Request q) {
        String type = q.get("whatsappCallType");
        if (!type.equals("1") && !type.equals("2")) {
            return Reply.fail("Unknown contact type");
        }
        String event = type.equals("1") ? "whatsapp" : "call";
        String kind = "contact" + q.get("dataType");
        s.counters().add(event, kind, q.get("productId"), q.userId());
        JsonObject data = new JsonObject();
        data.addProperty("whatsappCallType", type);
        data.addProperty("dataType", q.get("dataType"));
        data.addProperty("productId", q.get("productId"));
        data.addProperty("count", s.counters().count(event, kind, q.get("productId")));
        return Reply.ok("Saved", data);
    }
}
