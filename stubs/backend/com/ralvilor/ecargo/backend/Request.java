// Stand-in of the eCargo server (the real server can't be had here).
// This file: one parsed HTTP request: query, form, JSON body, multipart text and file parts, and
// the session token wherever the app puts it.
package com.ralvilor.ecargo.backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Request {

    /** A multipart part that carried a filename. */
    public static class FilePart {
        public final String name;
        public final String fileName;
        public final String contentType;
        public final byte[] bytes;

        FilePart(String name, String fileName, String contentType, byte[] bytes) {
            this.name = name;
            this.fileName = fileName;
            this.contentType = contentType;
            this.bytes = bytes;
        }
    }

    public final String method;
    public final String path;
    public final Headers headers;
    public final Map<String, List<String>> query = new LinkedHashMap<>();
    /** Form fields and multipart text parts. */
    public final Map<String, List<String>> form = new LinkedHashMap<>();
    public final Map<String, FilePart> files = new LinkedHashMap<>();
    /** The body when it is a JSON object, else null. */
    public JsonObject json;

    public Request(String method, String path, String rawQuery, Headers headers, byte[] body) {
        this.method = method;
        this.path = path;
        this.headers = headers;
        parseUrlEncoded(rawQuery, query);
        String type = headers.getFirst("Content-Type");
        String lower = type == null ? "" : type.toLowerCase();
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8), form);
        } else if (lower.startsWith("multipart/")) {
            parseMultipart(type, body);
        } else if (body.length > 0) {
            try {
                JsonElement element = new JsonParser().parse(new String(body, StandardCharsets.UTF_8));
                if (element.isJsonObject()) json = element.getAsJsonObject();
            } catch (RuntimeException ignored) {
                // not JSON: no body parameters
            }
        }
    }

    /** The first value of a form field, multipart text part, JSON key or query parameter, in that order. */
    public String param(String name) {
        List<String> values = form.get(name);
        if (values != null && !values.isEmpty()) return values.get(0);
        if (json != null && json.has(name) && !json.get(name).isJsonNull()) {
            JsonElement element = json.get(name);
            return element.isJsonPrimitive() ? element.getAsString() : element.toString();
        }
        values = query.get(name);
        if (values != null && !values.isEmpty()) return values.get(0);
        return null;
    }

    /** param(name) trimmed, "" when absent. */
    public String text(String name) {
        String value = param(name);
        return value == null ? "" : value.trim();
    }

    /** The first file part with one of the given names, or any file part when no name is given. */
    public FilePart file(String... names) {
        if (names.length == 0) return files.isEmpty() ? null : files.values().iterator().next();
        for (String name : names) {
            if (files.containsKey(name)) return files.get(name);
        }
        return null;
    }

    /** Every token the request carries: query and form api_token, Authorization: Bearer, auth_token. */
    public List<String> tokens() {
        List<String> tokens = new ArrayList<>();
        tokens.addAll(query.getOrDefault("api_token", Collections.emptyList()));
        tokens.addAll(form.getOrDefault("api_token", Collections.emptyList()));
        String auth = headers.getFirst("Authorization");
        if (auth != null && auth.regionMatches(true, 0, "Bearer ", 0, 7)) tokens.add(auth.substring(7).trim());
        tokens.addAll(query.getOrDefault("auth_token", Collections.emptyList()));
        tokens.addAll(form.getOrDefault("auth_token", Collections.emptyList()));
        List<String> clean = new ArrayList<>();
        for (String token : tokens) {
            String t = token.replace("Bearer ", "").trim();
            if (!t.isEmpty()) clean.add(t);
        }
        return clean;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) out.write(buffer, 0, n);
        return out.toByteArray();
    }

    private static void parseUrlEncoded(String raw, Map<String, List<String>> into) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String key = decode(eq < 0 ? pair : pair.substring(0, eq));
            String value = eq < 0 ? "" : decode(pair.substring(eq + 1));
            into.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
        }
    }

    private static String decode(String s) {
        return URLDecoder.decode(s, StandardCharsets.UTF_8);
    }

    private void parseMultipart(String contentType, byte[] body) {
        String boundary = null;
        for (String piece : contentType.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                boundary = piece.substring(9).trim();
                if (boundary.startsWith("\"") && boundary.endsWith("\"")) {
                    boundary = boundary.substring(1, boundary.length() - 1);
                }
            }
        }
        if (boundary == null) return;
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipLineEnd(body, start);
            int next = indexOf(body, delimiter, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            readPart(body, start, end);
            pos = next;
        }
    }

    private void readPart(byte[] body, int start, int end) {
        byte[] sep = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        int headerEnd = indexOf(body, sep, start);
        int contentStart;
        if (headerEnd < 0 || headerEnd > end) {
            headerEnd = indexOf(body, "\n\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > end) return;
            contentStart = headerEnd + 2;
        } else {
            contentStart = headerEnd + 4;
        }
        String headerText = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
        String name = null;
        String fileName = null;
        String type = null;
        for (String line : headerText.split("\r?\n")) {
            String lowerLine = line.toLowerCase();
            if (lowerLine.startsWith("content-disposition:")) {
                name = attribute(line, "name");
                fileName = attribute(line, "filename");
            } else if (lowerLine.startsWith("content-type:")) {
                type = line.substring(line.indexOf(':') + 1).trim();
            }
        }
        if (name == null) return;
        byte[] content = new byte[Math.max(0, end - contentStart)];
        System.arraycopy(body, contentStart, content, 0, content.length);
        if (fileName != null) {
            files.put(name, new FilePart(name, fileName, type == null ? "application/octet-stream" : type, content));
        } else {
            form.computeIfAbsent(name, k -> new ArrayList<>()).add(new String(content, StandardCharsets.UTF_8));
        }
    }

    private static String attribute(String header, String key) {
        for (String piece : header.split(";")) {
            piece = piece.trim();
            int eq = piece.indexOf('=');
            if (eq > 0 && piece.substring(0, eq).trim().equalsIgnoreCase(key)) {
                String value = piece.substring(eq + 1).trim();
                if (value.startsWith("\"") && value.endsWith("\"") && value.length() >= 2) {
                    value = value.substring(1, value.length() - 1);
                }
                return value;
            }
        }
        return null;
    }

    private static int skipLineEnd(byte[] body, int i) {
        if (i < body.length && body[i] == '\r') i++;
        if (i < body.length && body[i] == '\n') i++;
        return i;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) continue outer;
            }
            return i;
        }
        return -1;
    }
}
