/*
 * Stand-in weather service (test code, not the outside forecast service the app was made for, which
 * can't be had). It answers GET {url}?lat=..&lon=.. with the forecast of the nearest station within
 * 100 km, or GET {url}?district=..&state=.. with that of the station of the district, in the reply
 * format documented at the top of WeatherActivity: five days in 3-hour steps from the current 3-hour
 * slot. A station's sample data gives each day's lowest and highest temperature, weather, rain,
 * wind, pressure and humidity (the days repeat when the forecast runs past them); a step's
 * temperature follows the day's curve, lowest at 06:00 and highest at 15:00 station time, and the
 * day's rain is spread over its eight steps. An unknown place answers 404. Loopback only.
 *
 * Start: WeatherServer.start(0) in a test, then System.setProperty("dalvovel.weatherUrl", weather.url());
 * or, after test-compile: java -cp target/test-classes:GSON_JAR com.dalvovel.stubserver.WeatherServer PORT
 * The sample data is read from stubs/server/weather.json (system property dalvovel.weatherData overrides it).
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.HashMap;
import java.util.Map;

public final class WeatherServer {

    public static final String PATH = "/forecast";
    /** Steps of 3 hours in the five days of a forecast. */
    static final int STEPS = 40;
    static final int STEP_SECONDS = 3 * 3600;
    static final double MAX_STATION_KM = 100;

    private final JsonArray stations;
    private HttpServer server;

    private WeatherServer(JsonArray stations) {
        this.stations = stations;
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free port). */
    public static WeatherServer start(int port) {
        Path data = Path.of(System.getProperty("dalvovel.weatherData", "stubs/server/weather.json"));
        WeatherServer weather;
        try {
            weather = new WeatherServer(JsonParser.parseString(Files.readString(data, StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonArray("stations"));
            weather.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot start the weather service on port " + port, e);
        }
        weather.server.createContext(PATH, weather::handle);
        weather.server.start();
        return weather;
    }

    public static void main(String[] args) {
        WeatherServer weather = start(args.length > 0 ? Integer.parseInt(args[0]) : 8081);
        System.out.println("Weather service: " + weather.url() + "  (run the app with -Ddalvovel.weatherUrl=" + weather.url() + ")");
    }

    /** The address the app asks, e.g. http://127.0.0.1:8081/forecast. */
    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + PATH;
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try (exchange) {
            Map<String, String> query = new HashMap<>();
            String raw = exchange.getRequestURI().getRawQuery();
            for (String pair : raw == null ? new String[0] : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    query.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
                }
            }
            JsonObject station;
            try {
                station = station(query);
            } catch (NumberFormatException e) {
                send(exchange, 400, "{\"message\":\"lat and lon must be numbers\"}");
                return;
            }
            if (station == null) {
                send(exchange, 404, "{\"message\":\"city not found\"}");
                return;
            }
            send(exchange, 200, forecast(station, Instant.now()).toString());
        }
    }

    /** The station for lat/lon (the nearest within MAX_STATION_KM) or for district and state; null when none. */
    JsonObject station(Map<String, String> query) {
        if (query.containsKey("lat") && query.containsKey("lon")) {
            double lat = Double.parseDouble(query.get("lat")), lon = Double.parseDouble(query.get("lon"));
            JsonObject nearest = null;
            double best = MAX_STATION_KM;
            for (JsonElement e : stations) {
                JsonObject s = e.getAsJsonObject();
                double km = distanceKm(lat, lon, s.get("lat").getAsDouble(), s.get("lon").getAsDouble());
                if (km <= best) {
                    best = km;
                    nearest = s;
                }
            }
            return nearest;
        }
        String district = query.getOrDefault("district", ""), state = query.getOrDefault("state", "");
        for (JsonElement e : stations) {
            JsonObject s = e.getAsJsonObject();
            if (!district.isEmpty() && s.get("district").getAsString().equalsIgnoreCase(district)
                    && (state.isEmpty() || s.get("state").getAsString().equalsIgnoreCase(state))) {
                return s;
            }
        }
        return null;
    }

    /** Great-circle distance on a sphere of the earth's mean radius. */
    static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371.0 * Math.asin(Math.sqrt(a));
    }

    /** The station's forecast from the 3-hour slot holding now. */
    static JsonObject forecast(JsonObject station, Instant now) {
        ZoneId zone = ZoneId.of(station.get("timeZone").getAsString());
        JsonArray days = station.getAsJsonArray("days");
        LocalDate today = now.atZone(zone).toLocalDate();
        long first = now.getEpochSecond() - Math.floorMod(now.getEpochSecond(), STEP_SECONDS);
        JsonArray list = new JsonArray();
        for (int i = 0; i < STEPS; i++) {
            long dt = first + (long) i * STEP_SECONDS;
            ZonedDateTime local = Instant.ofEpochSecond(dt).atZone(zone);
            int dayIndex = (int) Math.max(0, local.toLocalDate().toEpochDay() - today.toEpochDay());
            JsonObject day = days.get(dayIndex % days.size()).getAsJsonObject();
            JsonObject entry = new JsonObject();
            entry.addProperty("dt", dt);
            entry.addProperty("temperature", Math.round(temperature(day, local.getHour() + local.getMinute() / 60.0) * 10) / 10.0);
            entry.addProperty("description", day.get("description").getAsString());
            entry.addProperty("weatherId", day.get("weatherId").getAsInt());
            entry.addProperty("icon", day.has("icon") ? day.get("icon").getAsString() : "");
            entry.addProperty("windSpeed", day.get("windSpeed").getAsDouble());
            entry.addProperty("windDirection", day.get("windDirection").getAsDouble());
            entry.addProperty("pressure", day.get("pressure").getAsDouble());
            entry.addProperty("humidity", day.get("humidity").getAsInt());
            entry.addProperty("rain", Math.round(day.get("rain").getAsDouble() / 8 * 100) / 100.0);
            list.add(entry);
        }
        JsonObject reply = new JsonObject();
        reply.addProperty("city", station.get("city").getAsString());
        reply.add("list", list);
        return reply;
    }

    /** The day's temperature at an hour: rises from min at 06:00 to max at 15:00, then falls to min at 06:00. */
    static double temperature(JsonObject day, double hour) {
        double min = day.get("min").getAsDouble(), max = day.get("max").getAsDouble();
        double h = hour < 6 ? hour + 24 : hour;
        double rise = h <= 15 ? (h - 6) / 9 : 1 - (h - 15) / 15;
        return min + (max - min) * (1 - Math.cos(Math.PI * rise)) / 2;
    }

    private static void send(HttpExchange exchange, int status, String json) throws IOException {
        byte[] body = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
