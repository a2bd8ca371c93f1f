// Stand-in of the eCargo server (the real server can't be had here).
// This file: the Indonesian region lists the pickup form reads (in place of the public region
// API), served at /wilayah/provinces.json, /wilayah/regencies/<provinceId>.json,
// /wilayah/districts/<regencyId>.json and /wilayah/villages/<districtId>.json as [{"id","name"}].
// The data is wilayah.json next to this file: a class-path resource when stubs/backend is a
// resource root (as in the Maven build), else read from the source tree.
package com.ralvilor.ecargo.backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Regions {

    private static final String FILE = "wilayah.json";
    private static final String SOURCE_PATH = "stubs/backend/com/ralvilor/ecargo/backend/" + FILE;

    /** Children of each parent id; the provinces sit under "". */
    private final Map<String, List<Map<String, Object>>> children = new HashMap<>();

    private Regions(JsonArray provinces) {
        add("", provinces, "regencies");
    }

    private void add(String parentId, JsonArray items, String childKey) {
        List<Map<String, Object>> list = children.computeIfAbsent(parentId, k -> new ArrayList<>());
        for (JsonElement element : items) {
            JsonObject item = element.getAsJsonObject();
            String id = item.get("id").getAsString();
            list.add(Resp.obj("id", id, "name", item.get("name").getAsString()));
            if (childKey != null && item.has(childKey)) {
                String next = childKey.equals("regencies") ? "districts" : childKey.equals("districts") ? "villages" : null;
                add(id, item.getAsJsonArray(childKey), next);
            }
        }
    }

    static void register(BackendServer server) {
        Regions regions = new Regions(load());
        server.routePrefix("/wilayah/", req -> {
            String rest = req.path.substring("/wilayah/".length());
            if (rest.equals("provinces.json")) return regions.list("");
            String[] parts = rest.split("/");
            if (parts.length == 2 && parts[1].endsWith(".json")
                    && (parts[0].equals("regencies") || parts[0].equals("districts") || parts[0].equals("villages"))) {
                return regions.list(parts[1].substring(0, parts[1].length() - 5));
            }
            return new Resp.Raw(404, "application/json; charset=utf-8", "[]".getBytes(StandardCharsets.UTF_8));
        });
    }

    private List<Map<String, Object>> list(String parentId) {
        return children.getOrDefault(parentId, new ArrayList<>());
    }

    private static JsonArray load() {
        try (InputStream in = Regions.class.getResourceAsStream(FILE)) {
            if (in != null) return parse(new InputStreamReader(in, StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + FILE, e);
        }
        File file = findSourceFile();
        if (file == null) throw new IllegalStateException(FILE + " not found on the class path nor at " + SOURCE_PATH);
        try (Reader reader = Files.newBufferedReader(file.toPath(), StandardCharsets.UTF_8)) {
            return parse(reader);
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read " + file, e);
        }
    }

    private static JsonArray parse(Reader reader) {
        return new JsonParser().parse(reader).getAsJsonObject().getAsJsonArray("provinces");
    }

    /** SOURCE_PATH under the working directory, else under a parent of this class's location. */
    private static File findSourceFile() {
        File file = new File(SOURCE_PATH);
        if (file.isFile()) return file;
        try {
            File dir = new File(Regions.class.getProtectionDomain().getCodeSource().getLocation().toURI());
            for (; dir != null; dir = dir.getParentFile()) {
                file = new File(dir, SOURCE_PATH);
                if (file.isFile()) return file;
            }
        } catch (Exception ignored) {
            // no code source: only the working directory is tried
        }
        return null;
    }
}
