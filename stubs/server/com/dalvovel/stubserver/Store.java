/*
 * Stand-in API server (test code, not the app's real backend): everything it holds in memory.
 * The sample records come from the JSON files of the data folder (each file's top-level entries
 * become named lists or objects); users, sessions, OTPs, counters and uploads are added as the app
 * calls. In sample records a text "file:NAME" is an image served by this server,
 * "page:LIST/ID" a web page showing that record and "days:N" the date N days from the day the
 * server starts (yyyy-MM-dd).
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

public final class Store {

    private final Map<String, JsonElement> data = new LinkedHashMap<>();
    private final Map<String, JsonObject> users = new LinkedHashMap<>();
    private final Map<String, String> sessions = new LinkedHashMap<>();
    private final Map<String, String> otps = new LinkedHashMap<>();
    private final Map<String, String> lastOtps = new LinkedHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private final Counters counters = new Counters();
    private final FileStore files = new FileStore();
    private String baseUrl = "";
    private int lastId = 1000;

    /** Loads every *.json file of the folder, in name order. */
    Store(Path dataDir) {
        try (Stream<Path> list = Files.list(dataDir)) {
            for (Path file : list.filter(p -> p.toString().endsWith(".json")).sorted().toList()) {
                JsonObject root = JsonParser.parseString(Files.readString(file, StandardCharsets.UTF_8)).getAsJsonObject();
                root.entrySet().forEach(e -> data.put(e.getKey(), e.getValue()));
            }
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot read the data folder " + dataDir.toAbsolutePath(), e);
        }
        data.values().forEach(this::collectSampleFiles);
        data.values().forEach(Store::datesFromToday);
    }

    private static void datesFromToday(JsonElement e) {
        if (e.isJsonObject()) {
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (v.isJsonPrimitive() && v.getAsString().startsWith("days:")) {
                    en.setValue(new JsonPrimitive(LocalDate.now(ZoneOffset.UTC).plusDays(Long.parseLong(v.getAsString().substring(5))).toString()));
                } else {
                    datesFromToday(v);
                }
            }
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(Store::datesFromToday);
        }
    }

    private void collectSampleFiles(JsonElement e) {
        if (e.isJsonObject()) {
            e.getAsJsonObject().entrySet().forEach(en -> collectSampleFiles(en.getValue()));
        } else if (e.isJsonArray()) {
            e.getAsJsonArray().forEach(this::collectSampleFiles);
        } else if (e.isJsonPrimitive() && e.getAsString().startsWith("file:")) {
            files.addSample(e.getAsString().substring(5));
        }
    }

    void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
        files.setBaseUrl(baseUrl);
    }

    /** The address of this server, e.g. http://127.0.0.1:8080. */
    public String baseUrl() {
        return baseUrl;
    }

    /** A named list of records (live: what is added to it is kept); an empty new one if the data has none. */
    public synchronized JsonArray list(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonArray()) {
            e = new JsonArray();
            data.put(name, e);
        }
        return e.getAsJsonArray();
    }

    /** A named object of the data (e.g. "appConfig"); an empty new one if the data has none. */
    public synchronized JsonObject object(String name) {
        JsonElement e = data.get(name);
        if (e == null || !e.isJsonObject()) {
            e = new JsonObject();
            data.put(name, e);
        }
        return e.getAsJsonObject();
    }

    public Counters counters() {
        return counters;
    }

    public FileStore files() {
        return files;
    }

    /** A new numeric id, unique in this server. */
    public synchronized String newId() {
        return String.valueOf(++lastId);
    }

    /**
     * A copy of the record as the app gets it: per-language texts become the text for the language
     * (English when it has none), "file:" and "page:" values become addresses on this server.
     */
    public JsonObject out(JsonObject record, String lang) {
        return resolve(record, lang).getAsJsonObject();
    }

    /** out() for each record. */
    public List<JsonObject> out(List<JsonObject> records, String lang) {
        return records.stream().map(r -> out(r, lang)).toList();
    }

    private JsonElement resolve(JsonElement e, String lang) {
        if (Records.isPerLanguage(e)) {
            return resolve(new JsonPrimitive(Records.text(e, lang)), lang);
        }
        if (e.isJsonObject()) {
            JsonObject copy = new JsonObject();
            e.getAsJsonObject().entrySet().forEach(en -> copy.add(en.getKey(), resolve(en.getValue(), lang)));
            return copy;
        }
        if (e.isJsonArray()) {
            JsonArray copy = new JsonArray();
            e.getAsJsonArray().forEach(x -> copy.add(resolve(x, lang)));
            return copy;
        }
        if (e.isJsonPrimitive() && e.getAsJsonPrimitive().isString()) {
            String s = e.getAsString();
            if (s.startsWith("file:")) {
                return new JsonPrimitive(files.url(s.substring(5)));
            }
            if (s.startsWith("page:")) {
                return new JsonPrimitive(baseUrl + "/pages/" + s.substring(5));
            }
        }
        return e;
    }

    // ---- users, sessions and one-time passwords

    public synchronized JsonObject user(String userId) {
        return users.get(userId);
    }

    public synchronized List<JsonObject> users() {
        return List.copyOf(users.values());
    }

    synchronized void addUser(JsonObject user) {
        users.put(Records.str(user, "userId"), user);
    }

    /** Issues a new access token for the user. */
    public synchronized String startSession(String userId) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder token = new StringBuilder();
        for (byte b : bytes) {
            token.append(String.format("%02x", b));
        }
        sessions.put(token.toString(), userId);
        return token.toString();
    }

    /** The user of a session, or null when this server never issued that token to that user. */
    public synchronized JsonObject sessionUser(String userId, String token) {
        return !userId.isEmpty() && userId.equals(sessions.get(token)) ? users.get(userId) : null;
    }

    /** Issues a new 4-digit OTP for the number (or email address) and logs it. */
    public synchronized String issueOtp(String number) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(number, otp);
        lastOtps.put(number, otp);
        System.out.println("OTP for " + number + ": " + otp);
        return otp;
    }

    /** The last OTP issued for the number, even if it was used since (null if none). */
    public synchronized String lastOtp(String number) {
        return lastOtps.get(number);
    }

    /** Checks the OTP; the right one is used up. */
    synchronized boolean useOtp(String number, String otp) {
        if (otp.isEmpty() || !otp.equals(otps.get(number))) {
            return false;
        }
        otps.remove(number);
        return true;
    }
}
