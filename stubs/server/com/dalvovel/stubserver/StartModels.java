/*
 * Stand-in API server (test code, not the app's real backend): sign-up and login, country codes,
 * UI texts, states and districts, help videos, the user's profile and language.
 * Data: start.json (countries, states with their districts, translations, helpData).
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class StartModels {

    /** Page size of translatedStrings (the app asks page after page until it holds `count` texts). */
    public static final int TEXTS_PAGE_SIZE = 100;

    private static final String[] USER_FIELDS = {"userId", "countryCode", "mobileNo", "emailId", "firstName",
            "lastName", "userCountry", "userStateId", "userStateName", "userDistrictId", "userDistrictName",
            "userVillage", "userAddress", "userLatitude", "userLongitude", "profilePicture", "gcmId",
            "userDeviceType", "userOSVersion", "userAppVersion", "selectedLanguage"};

    private StartModels() {
    }

    static void register(ApiServer api) {
        Store s = api.store();
        ModelRegistry r = api.registry();
        r.registerOpen("countryCode", q -> countryCode(s, q));
        r.registerOpen("checkCountryCode", q -> checkCountryCode(s, q));
        r.registerOpen("registration", q -> registration(s, q));
        r.registerOpen("resendOtp", q -> resendOtp(s, q));
        r.registerOpen("login", q -> login(s, q));
        r.registerOpen("helpDataDashboardList", q -> helpList(s, q));
        r.registerOpen("translatedStrings", q -> translatedStrings(s, q));
        r.register("stateList", q -> Reply.list(states(s), "No states found"));
        r.register("districtList", q -> Reply.list(districts(s, q.get("stateId")), "No districts found for this state"));
        r.register("updateProfile", q -> updateProfile(s, q));
        r.register("userChangelanguage", q -> changeLanguage(q));
    }

    // ---- countries

    private static String phoneCode(String code) {
        return code.replace("+", "").trim();
    }

    private static JsonObject country(Store s, String phoneCode) {
        return phoneCode.isEmpty() ? null : Records.find(s.list("countries"), "countryPhonecode", phoneCode(phoneCode));
    }

    private static JsonObject countryCode(Store s, Request q) {
        String name = q.get("countryName");
        String code = phoneCode(q.get("countryPhonecode"));
        return Reply.list(Records.where(s.list("countries"), c -> Records.contains(c, name, "countryName")
                && Records.str(c, "countryPhonecode").startsWith(code)), "No country found");
    }

    private static JsonObject checkCountryCode(Store s, Request q) {
        JsonObject c = !q.get("countryPhonecode").isEmpty() ? country(s, q.get("countryPhonecode"))
                : Records.where(s.list("countries"), o -> Records.str(o, "countryName").equalsIgnoreCase(q.get("countryName")))
                .stream().findFirst().orElse(null);
        if (c == null) {
            return Reply.fail("This country is not served");
        }
        JsonObject data = new JsonObject();
        data.addProperty("countryName", Records.str(c, "countryName"));
        data.addProperty("countryPhonecode", Records.str(c, "countryPhonecode"));
        return Reply.ok("Country found", data);
    }

    // ---- sign-up and login

    /** The user with this mobile number (with this country code) or, without a number, this email. */
    private static JsonObject findUser(Store s, String countryCode, String mobileNo, String emailId) {
        for (JsonObject u : s.users()) {
            boolean same = mobileNo.isEmpty()
                    ? !emailId.isEmpty() && Records.str(u, "mobileNo").isEmpty() && Records.str(u, "emailId").equalsIgnoreCase(emailId)
                    : Records.str(u, "mobileNo").equals(mobileNo) && Records.str(u, "countryCode").equals(countryCode);
            if (same) {
                return u;
            }
        }
        return null;
    }

    private static JsonObject registration(Store s, Request q) {
        String code = phoneCode(q.get("countryCode"));
        String mobileNo = q.get("mobileNo");
        String emailId = q.get("emailId");
        if (mobileNo.isEmpty() && emailId.isEmpty()) {
            return Reply.fail("Enter your mobile number or email address");
        }
        if (!mobileNo.isEmpty() && country(s, code) == null) {
            return Reply.fail("This country code is not served");
        }
        JsonObject user = findUser(s, code, mobileNo, emailId);
        if (user == null) {
            user = Records.orEmpty(new JsonObject(), USER_FIELDS);
            user.addProperty("userId", s.newId());
            user.addProperty("countryCode", code);
            user.addProperty("mobileNo", mobileNo);
            s.addUser(user);
        }
        if (!emailId.isEmpty()) {
            user.addProperty("emailId", emailId);
        }
        user.addProperty("userAppVersion", q.get("userAppVersion"));
        user.addProperty("selectedLanguage", q.language());
        String number = mobileNo.isEmpty() ? emailId : mobileNo;
        s.issueOtp(number);
        JsonObject data = new JsonObject();
        data.addProperty("firstName", Records.str(user, "firstName"));
        data.addProperty("lastName", Records.str(user, "lastName"));
        return Reply.ok("The OTP was sent to " + number, data);
    }

    private static JsonObject resendOtp(Store s, Request q) {
        String mobileNo = q.get("mobileNo");
        if (mobileNo.isEmpty() || findUser(s, phoneCode(q.get("countryCode")), mobileNo, "") == null) {
            return Reply.fail("Register this number first");
        }
        s.issueOtp(mobileNo);
        return Reply.ok("The OTP was sent again to " + mobileNo);
    }

    private static JsonObject login(Store s, Request q) {
        String code = phoneCode(q.get("countryCode"));
        String mobileNo = q.get("mobileNo");
        String emailId = q.get("emailId");
        String number = mobileNo.isEmpty() ? emailId : mobileNo;
        JsonObject user = findUser(s, code, mobileNo, emailId);
        if (number.isEmpty() || user == null || !s.useOtp(number, q.get("otp"))) {
            return Reply.fail("The OTP is not correct");
        }
        user.addProperty("firstName", q.get("userName"));
        user.addProperty("lastName", q.get("userLastName"));
        if (!emailId.isEmpty()) {
            user.addProperty("emailId", emailId);
        }
        user.addProperty("userLatitude", q.get("userLatitude"));
        user.addProperty("userLongitude", q.get("userLongitude"));
        user.addProperty("userAddress", q.get("userAddress"));
        user.addProperty("gcmId", q.get("gcmId"));
        user.addProperty("selectedLanguage", q.language());
        JsonObject country = country(s, code);
        if (country != null) {
            user.addProperty("userCountry", Records.str(country, "countryName"));
        }
        placeFromAddress(s, user, q.get("userAddress"));
        JsonObject data = profile(user);
        data.addProperty("accessToken", s.startSession(Records.str(user, "userId")));
        return Reply.ok("Login successful", data);
    }

    /** Sets the user's state and district when the address names them. */
    private static void placeFromAddress(Store s, JsonObject user, String address) {
        String text = address.toLowerCase(Locale.ROOT);
        for (JsonObject state : states(s)) {
            if (!text.isEmpty() && text.contains(Records.str(state, "stateName").toLowerCase(Locale.ROOT))) {
                user.addProperty("userStateId", Records.str(state, "stateId"));
                user.addProperty("userStateName", Records.str(state, "stateName"));
                for (JsonObject district : districts(s, Records.str(state, "stateId"))) {
                    if (text.contains(Records.str(district, "districtName").toLowerCase(Locale.ROOT))) {
                        user.addProperty("userDistrictId", Records.str(district, "districtId"));
                        user.addProperty("userDistrictName", Records.str(district, "districtName"));
                    }
                }
                return;
            }
        }
    }

    /** The user's profile as LoginData, AppUpdateData and EditProfileListData name it. */
    public static JsonObject profile(JsonObject user) {
        JsonObject p = new JsonObject();
        for (String f : new String[]{"userId", "mobileNo", "firstName", "lastName", "emailId", "userCountry",
                "userStateId", "userStateName", "userDistrictId", "userDistrictName", "userVillage", "profilePicture",
                "userDeviceType"}) {
            p.addProperty(f, Records.str(user, f));
        }
        p.addProperty("userState", Records.str(user, "userStateId"));
        p.addProperty("userDistrict", Records.str(user, "userDistrictId"));
        return p;
    }

    // ---- UI texts

    private static JsonObject translatedStrings(Store s, Request q) {
        JsonObject english = s.object("translations").getAsJsonObject("1");
        JsonObject own = s.object("translations").getAsJsonObject(q.language());
        List<JsonObject> texts = new ArrayList<>();
        for (String key : english.keySet()) {
            JsonObject row = new JsonObject();
            row.addProperty("translationKey", key);
            row.addProperty("translationString", (own != null && own.has(key) ? own : english).get(key).getAsString());
            texts.add(s.out(row, q.language()));
        }
        return Reply.page(texts, q.pageNo(), TEXTS_PAGE_SIZE, "No more texts");
    }

    // ---- states and districts

    /** All states (StateListData rows). */
    public static List<JsonObject> states(Store s) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject state : Records.where(s.list("states"), o -> true)) {
            JsonObject row = new JsonObject();
            row.addProperty("stateId", Records.str(state, "stateId"));
            row.addProperty("stateName", Records.str(state, "stateName"));
            row.addProperty("stateKeyword", Records.str(state, "stateName"));
            row.addProperty("stateStatus", "1");
            row.addProperty("stateUpdatedAt", "");
            rows.add(row);
        }
        return rows;
    }

    /** The districts of a state (DistrictListData rows); a district's id is its state's id followed by its number. */
    public static List<JsonObject> districts(Store s, String stateId) {
        List<JsonObject> rows = new ArrayList<>();
        JsonObject state = stateId.isEmpty() ? null : Records.find(s.list("states"), "stateId", stateId);
        if (state == null) {
            return rows;
        }
        JsonArray names = state.getAsJsonArray("districts");
        for (int i = 0; i < names.size(); i++) {
            JsonObject row = new JsonObject();
            row.addProperty("districtId", stateId + String.format("%02d", i + 1));
            row.addProperty("districtName", names.get(i).getAsString());
            row.addProperty("districtKeyword", names.get(i).getAsString());
            row.addProperty("stateId", stateId);
            row.addProperty("districtStatus", "1");
            row.addProperty("districtUpdatedAt", "");
            rows.add(row);
        }
        return rows;
    }

    public static String stateName(Store s, String stateId) {
        JsonObject state = stateId.isEmpty() ? null : Records.find(s.list("states"), "stateId", stateId);
        return state == null ? "" : Records.str(state, "stateName");
    }

    public static String districtName(Store s, String districtId) {
        String stateId = districtId.length() > 2 ? districtId.substring(0, districtId.length() - 2) : "";
        for (JsonObject d : districts(s, stateId)) {
            if (Records.str(d, "districtId").equals(districtId)) {
                return Records.str(d, "districtName");
            }
        }
        return "";
    }

    // ---- help videos

    /** Help entries of a type ("" = all types) for a language ("" = all languages), as HelpData rows. */
    public static List<JsonObject> help(Store s, String type, String lang) {
        List<JsonObject> rows = Records.where(s.list("helpData"), h -> type.isEmpty() || Records.is(h, "helpDataType", type));
        if (!lang.isEmpty()) {
            rows = Records.inLanguage(rows, "helpDataLanguage", lang);
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : s.out(rows, lang.isEmpty() ? "1" : lang)) {
            h.addProperty("youtubeApiKey", Records.str(s.object("appConfig"), "youtubeApiKey"));
            out.add(Records.orEmpty(h, "helpDataId", "helpCategoryId", "helpDataName", "helpDataDesc",
                    "helpDataYoutubeUrl", "helpDataLanguage", "helpDataStatus", "helpDataUpdatedAt"));
        }
        return out;
    }

    private static JsonObject helpList(Store s, Request q) {
        String lang = q.get("selectedLanguage").matches("[123]") ? q.get("selectedLanguage") : "";
        return Reply.list(help(s, q.get("helpDataType"), lang), "No help videos for this screen yet");
    }

    // ---- profile and language

    private static JsonObject updateProfile(Store s, Request q) {
        JsonObject user = q.user();
        if (q.get("firstName").isEmpty() || q.get("userLastName").isEmpty()) {
            return Reply.fail("Enter your first and last name");
        }
        user.addProperty("firstName", q.get("firstName"));
        user.addProperty("lastName", q.get("userLastName"));
        user.addProperty("emailId", q.get("emailId"));
        user.addProperty("userVillage", q.get("userVillage"));
        if (!q.get("userCountry").isEmpty()) {
            user.addProperty("userCountry", q.get("userCountry"));
        }
        String stateName = stateName(s, q.get("userStateId"));
        String districtName = districtName(s, q.get("userDistrictId"));
        if (!stateName.isEmpty()) {
            user.addProperty("userStateId", q.get("userStateId"));
            user.addProperty("userStateName", stateName);
        }
        if (!districtName.isEmpty()) {
            user.addProperty("userDistrictId", q.get("userDistrictId"));
            user.addProperty("userDistrictName", districtName);
        }
        List<Request.Upload> photo = q.files("profilePic");
        if (!photo.isEmpty() || q.get("removeImage").equals("0")) {
            s.files().delete(Records.str(user, "profilePicture"));
            user.addProperty("profilePicture", photo.isEmpty() ? "" : s.files().save(photo.get(0)));
        }
        JsonObject data = profile(user);
        for (String f : new String[]{"userId", "mobileNo", "userStateId", "userDistrictId", "userDeviceType"}) {
            data.remove(f);
        }
        return Reply.ok("Profile updated", data);
    }

    private static JsonObject changeLanguage(Request q) {
        String code = q.get("languageCode");
        if (!code.matches("[123]")) {
            return Reply.fail("Choose English, Hindi or Gujarati");
        }
        q.user().addProperty("selectedLanguage", code);
        JsonObject data = new JsonObject();
        data.addProperty("userId", Integer.parseInt(q.userId()));
        data.addProperty("languageCode", Integer.parseInt(code));
        return Reply.ok("Language changed", data);
    }
}
