/*
 * Stand-in API server (test code, not the app's real backend): one call to the API address, with
 * its form fields, its uploaded files and, once the session is checked, its user.
 */
package com.dalvovel.stubserver;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class Request {

    /** One uploaded file part. */
    public record Upload(String fileName, byte[] bytes) {
    }

    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, List<Upload>> uploads = new LinkedHashMap<>();
    JsonObject user;

    public Request(Map<String, String> fields) {
        this.fields.putAll(fields);
    }

    public String model() {
        return get("model");
    }

    /** The field's value, trimmed; "" when it was not sent. */
    public String get(String name) {
        String value = fields.get(name);
        return value == null ? "" : value.trim();
    }

    /** True when the filter field was left open: not sent, "" or "-1". */
    public boolean isAll(String name) {
        String value = get(name);
        return value.isEmpty() || value.equals("-1");
    }

    /** The 0-based page number; "" or a bad value is the first page. */
    public int pageNo() {
        try {
            return Math.max(0, Integer.parseInt(get("pageNo")));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** selectedLanguage (1 en, 2 hi, 3 gu); else the user's stored language; else English. */
    public String language() {
        String lang = get("selectedLanguage");
        if (lang.matches("[123]")) {
            return lang;
        }
        if (user != null && Records.str(user, "selectedLanguage").matches("[123]")) {
            return Records.str(user, "selectedLanguage");
        }
        return "1";
    }

    public String userId() {
        return get("userId");
    }

    /** The signed-in user's record (null for the models that need no session). */
    public JsonObject user() {
        return user;
    }

    public List<Upload> files(String field) {
        return uploads.getOrDefault(field, List.of());
    }

    public Map<String, String> fields() {
        return fields;
    }

    /** Reads a form-urlencoded body. */
    static Request form(byte[] body) {
        Map<String, String> fields = new LinkedHashMap<>();
        for (String pair : new String(body, StandardCharsets.UTF_8).split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return new Request(fields);
    }

    /** Reads a multipart/form-data body: text parts become fields, parts with a file name uploads. */
    static Request multipart(byte[] body, String boundary) {
        Request request = new Request(Map.of());
        byte[] delimiter = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        byte[] first = Arrays.copyOfRange(delimiter, 2, delimiter.length);
        int pos = indexOf(body, first, 0);
        if (pos < 0) {
            return request;
        }
        pos += first.length;
        while (pos + 2 <= body.length && !(body[pos] == '-' && body[pos + 1] == '-')) {
            int headersStart = pos + 2;
            int headersEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), headersStart);
            int next = indexOf(body, delimiter, headersEnd < 0 ? headersStart : headersEnd);
            if (headersEnd < 0 || next < 0) {
                break;
            }
            String headers = new String(body, headersStart, headersEnd - headersStart, StandardCharsets.UTF_8);
            int end = next;
            boolean last = next + delimiter.length + 1 < body.length
                    && body[next + delimiter.length] == '-' && body[next + delimiter.length + 1] == '-';
            // The app's writer puts one more line break before the closing delimiter.
            if (last && end - 2 >= headersEnd + 4 && body[end - 2] == '\r' && body[end - 1] == '\n') {
                end -= 2;
            }
            byte[] content = Arrays.copyOfRange(body, headersEnd + 4, end);
            String name = headerParam(headers, "name");
            String fileName = headerParam(headers, "filename");
            if (name != null && fileName != null) {
                request.uploads.computeIfAbsent(name, k -> new ArrayList<>()).add(new Upload(fileName, content));
            } else if (name != null) {
                request.fields.put(name, new String(content, StandardCharsets.UTF_8));
            }
            pos = next + delimiter.length;
        }
        return request;
    }

    private static String headerParam(String headers, String param) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition:")) {
                continue;
            }
            for (String part : line.split(";")) {
                String p = part.trim();
                if (p.startsWith(param + "=")) {
                    return p.substring(param.length() + 1).replaceAll("^\"|\"$", "");
                }
            }
        }
        return null;
    }

    static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        in.transferTo(out);
        return out.toByteArray();
    }
}
