/*
 * Stand-in API server (test code, not the app's real backend): builds the replies the app reads
 * ({returnCode, message, data, count, limit}). returnCode 1 is success, 0 makes the screen show the
 * message, 2 sends the user back to the login screen.
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

public final class Reply {

    public static final int OK = 1;
    public static final int FAILED = 0;
    public static final int SESSION_EXPIRED = 2;
    /** Page size of the paged lists (the app asks for the next page while a page is full). */
    public static final int PAGE_SIZE = 10;

    private Reply() {
    }

    public static JsonObject of(int returnCode, String message) {
        JsonObject reply = new JsonObject();
        reply.addProperty("returnCode", returnCode);
        reply.addProperty("message", message);
        return reply;
    }

    public static JsonObject ok(String message) {
        return of(OK, message);
    }

    public static JsonObject ok(String message, JsonElement data) {
        JsonObject reply = ok(message);
        reply.add("data", data);
        return reply;
    }

    public static JsonObject fail(String message) {
        return of(FAILED, message);
    }

    public static JsonObject sessionExpired() {
        return of(SESSION_EXPIRED, "Your session has ended. Please log in again.");
    }

    public static JsonArray array(List<JsonObject> items) {
        JsonArray array = new JsonArray();
        items.forEach(array::add);
        return array;
    }

    /** The whole list with its size as count; an empty list answers returnCode 0 with the message. */
    public static JsonObject list(List<JsonObject> items, String emptyMessage) {
        JsonObject reply = items.isEmpty() ? fail(emptyMessage) : ok("Success");
        reply.add("data", array(items));
        reply.addProperty("count", items.size());
        return reply;
    }

    /**
     * One page (0-based pageNo) of the list, with count = the size of the whole list and limit = the
     * page size. A page past the end answers returnCode 0, which stops the app's paging.
     */
    public static JsonObject page(List<JsonObject> all, int pageNo, int pageSize, String emptyMessage) {
        int from = (int) Math.min((long) pageNo * pageSize, all.size());
        List<JsonObject> page = all.subList(from, Math.min(from + pageSize, all.size()));
        JsonObject reply = page.isEmpty() ? fail(emptyMessage) : ok("Success");
        reply.add("data", array(page));
        reply.addProperty("count", all.size());
        reply.addProperty("limit", pageSize);
        return reply;
    }
}
