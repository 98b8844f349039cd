/*
 * Stand-in API server (test code, not the app's real backend, which can't be had). It answers the
 * app's form posts at /v8/user/ by their "model" field from records held in memory, and serves
 * files at /files/ and record pages at /pages/. Loopback only.
 *
 * Start: ApiServer.start(0) in a test, then System.setProperty("dalvovel.apiUrl", api.apiUrl()); or from
 * the project folder, on port 8080:
 *   mvn -q test-compile exec:java -Dexec.mainClass=com.dalvovel.stubserver.ApiServer -Dexec.classpathScope=test
 * (or java -cp target/test-classes:GSON_JAR com.dalvovel.stubserver.ApiServer PORT after test-compile).
 * The sample data is read from stubs/server/data (system property dalvovel.dataDir overrides it).
 */
package com.dalvovel.stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.util.Map;

/**
 * Runs a loopback HTTP server with three contexts. Posts under API_PATH are parsed into a Request,
 * routed by the ModelRegistry to the handler that one of the model classes registered in the
 * constructor, and answered with a JSON reply. /files/ serves bytes held by the Store's file
 * store, and /pages/ renders one stored record as a small HTML page. The Store holds the records;
 * every handler shares it, and tests reach it through store() and lastOtp. start must run before
 * apiUrl or stop, since it creates the server and gives the Store its base URL.
 */
public final class ApiServer {

    public static final String API_PATH = "/v8/user/";

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final ModelRegistry registry = new ModelRegistry();
    private final Store store;
    private HttpServer server;

    private ApiServer(Path dataDir) {
        store = new Store(dataDir);
        // The store is assigned first because register methods such as BuySellModels.register read
        // api.store() and capture it in their handlers.
        StartModels.register(this);
        DashboardModels.register(this);
        NewsModels.register(this);
        VideoModels.register(this);
        BuySellModels.register(this);
        QuestionModels.register(this);
        PushModels.register(this);
        GeneralModels.register(this);
        ToolsModels.register(this);
    }

    /** Starts a server on 127.0.0.1 (port 0 picks a free port). */
    public static ApiServer start(int port) {
        System.setProperty("java.awt.headless", "true");
        ApiServer api = new ApiServer(Path.of(System.getProperty("dalvovel.dataDir", "stubs/server/data")));
        try {
            // Binding to the loopback address keeps other hosts out; a backlog of 0 leaves the
            // queue length to the system default.
            api.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException("Cannot listen on port " + port, e);
        }
        api.store.setBaseUrl("http://127.0.0.1:" + api.server.getAddress().getPort());
        api.server.createContext(API_PATH, api::handleApi);
        api.server.createContext("/files/", api::handleFile);
        api.server.createContext("/pages/", api::handlePage);
        api.server.start();
        return api;
    }

    public static void main(String[] args) {
        // With no argument the port is 8080; a non-numeric argument throws NumberFormatException.
        ApiServer api = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("API server for the app: " + api.apiUrl()
                + "  (run the app with -Ddalvovel.apiUrl=" + api.apiUrl() + ")");
    }

    /** The address the app must post to, e.g. http://127.0.0.1:8080/v8/user/. */
    public String apiUrl() {
        return store.baseUrl() + API_PATH;
    }

    public void stop() {
        // A delay of 0 closes the server without waiting for open exchanges to finish.
        server.stop(0);
        store.files().clear();
    }

    /** The last OTP "sent" to a mobile number (or email address), or null. */
    public String lastOtp(String number) {
        return store.lastOtp(number);
    }

    public ModelRegistry registry() {
        return registry;
    }

    public Store store() {
        return store;
    }

    private void handleApi(HttpExchange exchange) throws IOException {
        // Closing the exchange here ends it on every path, including the early 405 return.
        try (exchange) {
            if (!exchange.getRequestMethod().equals("POST")) {
                send(exchange, 405, "text/plain", "POST only".getBytes(StandardCharsets.UTF_8));
                return;
            }
            byte[] body = Request.readAll(exchange.getRequestBody());
            // A missing header becomes the text "null", so the body is parsed as a URL-encoded
            // form instead of failing on null.
            String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
            JsonObject reply;
            try {
                // For "multipart/form-data; boundary=\"abc\"; x=y" the first replace drops
                // everything through "boundary=", the second cuts from the next ";", and the
                // quotes go, leaving abc.
                Request request = type.startsWith("multipart/form-data")
                        ? Request.multipart(body, type.replaceAll(".*boundary=", "").replaceAll(";.*", "").replace("\"", ""))
                        : Request.form(body);
                System.out.println("model: " + request.model());
                reply = registry.dispatch(request, store);
            } catch (RuntimeException e) {
                e.printStackTrace();
                reply = Reply.fail("The server could not answer: " + e.getMessage());
            }
            send(exchange, 200, "application/json; charset=UTF-8", gson.toJson(reply).getBytes(StandardCharsets.UTF_8));
        }
    }

    private void handleFile(HttpExchange exchange) throws IOException {
        try (exchange) {
            // The raw path is decoded after the prefix is cut, so /files/a%20b.jpg looks up "a
            // b.jpg".
            String name = URLDecoder.decode(exchange.getRequestURI().getRawPath().substring("/files/".length()), StandardCharsets.UTF_8);
            byte[] bytes = store.files().read(name);
            if (bytes == null) {
                send(exchange, 404, "text/plain", "No such file".getBytes(StandardCharsets.UTF_8));
            } else {
                send(exchange, 200, FileStore.contentType(name), bytes);
            }
        }
    }

    /** /pages/LIST/ID: a plain web page with the title and description of that record. */
    private void handlePage(HttpExchange exchange) throws IOException {
        try (exchange) {
            // /pages/sellPosts/12 gives ["sellPosts", "12"]; split drops a trailing empty segment,
            // so a trailing slash still works, but any other segment count gives 404.
            String[] parts = exchange.getRequestURI().getPath().substring("/pages/".length()).split("/");
            JsonObject record = parts.length == 2 ? findById(parts[0], parts[1]) : null;
            if (record == null) {
                send(exchange, 404, "text/plain", "No such page".getBytes(StandardCharsets.UTF_8));
                return;
            }
            StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                    + "<meta name=\"viewport\" content=\"width=device-width\"></head><body>");
            // Fields follow the record's own order; names ending in title, tittle or name (e.g.
            // sellName) become headings, description or desc paragraphs, and the rest are left
            // out.
            for (Map.Entry<String, JsonElement> field : record.entrySet()) {
                String name = field.getKey().toLowerCase();
                String text = escape(Records.str(record, field.getKey()));
                if (name.endsWith("title") || name.endsWith("tittle") || name.endsWith("name")) {
                    html.append("<h2>").append(text).append("</h2>");
                } else if (name.endsWith("description") || name.endsWith("desc")) {
                    html.append("<p>").append(text).append("</p>");
                }
            }
            send(exchange, 200, "text/html; charset=UTF-8", html.append("</body></html>").toString().getBytes(StandardCharsets.UTF_8));
        }
    }

    private JsonObject findById(String list, String id) {
        // A record's own id is its first field whose name ends in "Id".
        for (JsonObject record : Records.where(store.list(list), r -> true)) {
            // The match is case-sensitive and takes the first such key; a record without one
            // yields "" and is skipped.
            String idField = record.keySet().stream().filter(f -> f.endsWith("Id")).findFirst().orElse("");
            if (!idField.isEmpty() && Records.str(record, idField).equals(id)) {
                return record;
            }
        }
        return null;
    }

    private static String escape(String text) {
        // The ampersand is replaced first so the entities added by the later replacements are not
        // escaped a second time.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        // A length of -1 tells HttpServer there is no body, whereas 0 would mean a chunked body of
        // unknown length.
        exchange.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
