package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Part of the API server stand-in: the sample records, read fresh from the data file at every
 * start (stubs/server/data.json, or the path in the system property "server.data"). Each top-level
 * array is a collection of records with a string "id".
 */
class Store {

    private final JsonObject root;

    private Store(JsonObject root) {
        this.root = root;
    }

    static Store load() throws IOException {
        String path = System.getProperty("server.data", "stubs/server/data.json");
        String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
        return new Store(JsonParser.parseString(text).getAsJsonObject());
    }

    /** A collection; an absent one is created empty. */
    JsonArray list(String name) {
        JsonArray a = root.getAsJsonArray(name);
        if (a == null) {
            a = new JsonArray();
            root.add(name, a);
        }
        return a;
    }

    /** A single settings record, such as "version". */
    JsonObject obj(String name) {
        return root.getAsJsonObject(name).deepCopy();
    }

    List<JsonObject> where(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : list(name)) {
            if (test.test(e.getAsJsonObject())) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    JsonObject find(String name, String id) {
        return findBy(name, "id", id);
    }

    JsonObject findBy(String name, String key, String value) {
        for (JsonElement e : list(name)) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** Adds a record under the next free numeric id and returns it. */
    JsonObject add(String name, JsonObject rec) {
        int max = 0;
        for (JsonElement e : list(name)) {
            try {
                max = Math.max(max, Integer.parseInt(str(e.getAsJsonObject(), "id")));
            } catch (NumberFormatException ignored) {
                // ids that are not numbers do not take part
            }
        }
        rec.addProperty("id", String.valueOf(max + 1));
        list(name).add(rec);
        return rec;
    }

    boolean remove(String name, String id) {
        JsonArray a = list(name);
        for (int i = 0; i < a.size(); i++) {
            if (str(a.get(i).getAsJsonObject(), "id").equals(id)) {
                a.remove(i);
                return true;
            }
        }
        return false;
    }

    static String str(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static double num(JsonObject o, String key) {
        try {
            return Double.parseDouble(str(o, key));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static String money(double v) {
        return String.format(java.util.Locale.US, "%.2f", v);
    }

    static JsonArray array(List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject o : items) {
            a.add(o.deepCopy());
        }
        return a;
    }

    /** One page (1-based) of the items as {"list":[...],"page","pagesize","total"}. */
    static JsonObject page(List<JsonObject> items, int page, int pagesize) {
        JsonObject info = new JsonObject();
        int from = Math.max(0, (page - 1) * pagesize);
        info.add("list", array(items.subList(Math.min(from, items.size()), Math.min(from + pagesize, items.size()))));
        info.addProperty("page", page);
        info.addProperty("pagesize", pagesize);
        info.addProperty("total", String.valueOf(items.size()));
        return info;
    }
}
