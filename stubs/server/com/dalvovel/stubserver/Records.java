/*
 * Stand-in API server (test code, not the app's real backend): small helpers over the JSON records
 * (reading a field, filtering, searching, sorting). A text field may hold one string, or one string
 * per language as {"1": English, "2": Hindi, "3": Gujarati}.
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.ToLongFunction;

public final class Records {

    private Records() {
    }

    /** The field as a string ("" when missing); a per-language field gives its English text. */
    public static String str(JsonObject record, String field) {
        return text(record.get(field), "1");
    }

    /** The element as a string in the language (falling back to English), "" for null. */
    static String text(JsonElement e, String lang) {
        if (e == null || e.isJsonNull()) {
            return "";
        }
        if (isPerLanguage(e)) {
            JsonObject o = e.getAsJsonObject();
            JsonElement own = o.has(lang) ? o.get(lang) : o.get("1");
            return own == null ? "" : own.getAsString();
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A JSON object whose keys are only language numbers. */
    static boolean isPerLanguage(JsonElement e) {
        if (!e.isJsonObject() || e.getAsJsonObject().size() == 0) {
            return false;
        }
        for (String key : e.getAsJsonObject().keySet()) {
            if (!key.matches("[123]")) {
                return false;
            }
        }
        return true;
    }

    /** True when the field equals the value, in any of its languages. */
    public static boolean is(JsonObject record, String field, String value) {
        JsonElement e = record.get(field);
        if (e != null && isPerLanguage(e)) {
            for (String lang : e.getAsJsonObject().keySet()) {
                if (text(e, lang).equals(value)) {
                    return true;
                }
            }
            return false;
        }
        return text(e, "1").equals(value);
    }

    /** True when the search text is empty or found (ignoring case) in one of the fields. */
    public static boolean contains(JsonObject record, String search, String... fields) {
        String s = search.trim().toLowerCase(Locale.ROOT);
        if (s.isEmpty()) {
            return true;
        }
        for (String field : fields) {
            JsonElement e = record.get(field);
            if (e == null) {
                continue;
            }
            for (String lang : isPerLanguage(e) ? e.getAsJsonObject().keySet() : Set.of("1")) {
                if (text(e, lang).toLowerCase(Locale.ROOT).contains(s)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The objects of a JSON array that pass the filter, in order. */
    public static List<JsonObject> where(JsonArray array, Predicate<JsonObject> filter) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : array) {
            if (e.isJsonObject() && filter.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    /** The first object whose field equals the value, or null. */
    public static JsonObject find(JsonArray array, String field, String value) {
        List<JsonObject> found = where(array, o -> is(o, field, value));
        return found.isEmpty() ? null : found.get(0);
    }

    /**
     * The records for a language: those whose language field is empty or that language; the English
     * ones when the language has none.
     */
    public static List<JsonObject> inLanguage(List<JsonObject> records, String languageField, String lang) {
        List<JsonObject> own = new ArrayList<>(), english = new ArrayList<>();
        for (JsonObject o : records) {
            String l = str(o, languageField);
            if (l.isEmpty() || l.equals(lang)) {
                own.add(o);
            } else if (l.equals("1")) {
                english.add(o);
            }
        }
        return own.isEmpty() ? english : own;
    }

    /** Sorts by a numeric field computed per record, largest first. */
    public static void sortDescending(List<JsonObject> records, ToLongFunction<JsonObject> key) {
        records.sort(Comparator.comparingLong(key).reversed());
    }

    /** A yyyy-MM-dd date (or a number of milliseconds) as epoch milliseconds; 0 when empty. */
    public static long millis(String date) {
        if (date.isEmpty()) {
            return 0;
        }
        if (date.matches("\\d{9,}")) {
            return Long.parseLong(date);
        }
        return LocalDate.parse(date.substring(0, Math.min(10, date.length()))).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli();
    }

    /** Sets each named field to "" where the record lacks it (the app reads most fields without a null check). */
    public static JsonObject orEmpty(JsonObject record, String... fields) {
        for (String f : fields) {
            if (!record.has(f) || record.get(f).isJsonNull()) {
                record.addProperty(f, "");
            }
        }
        return record;
    }
}
