/*
 * Backend stand-in: the in-memory store. Tables are JSON arrays of objects, seeded from the data
 * files backend/data/<table>.json on the class path; handlers read and change them, and later
 * answers show the changes.
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    private final Map<String, JsonArray> tables = new HashMap<>();

    /** The table's rows, loaded from backend/data/<name>.json the first time. */
    public synchronized JsonArray table(String name) {
        JsonArray t = tables.get(name);
        if (t == null) {
            t = new JsonArray();
            InputStream in = Store.class.getResourceAsStream("/backend/data/" + name + ".json");
            if (in != null) {
                try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    t = JsonParser.parseReader(r).getAsJsonArray();
                } catch (Exception e) {
                    throw new IllegalStateException("bad data file " + name, e);
                }
            }
            tables.put(name, t);
        }
        return t;
    }

    /** The first row whose field equals value (compared as text), or null. */
    public synchronized JsonObject find(String table, String field, String value) {
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** Every row whose field equals value (compared as text). */
    public synchronized List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && !o.get(field).isJsonNull() && o.get(field).getAsString().equals(value)) {
                out.add(o);
            }
        }
        return out;
    }

    public synchronized void add(String table, JsonObject row) {
        table(table).add(row);
    }

    public synchronized boolean remove(String table, String field, String value) {
        JsonObject o = find(table, field, value);
        return o != null && table(table).remove(o);
    }

    /** The next free number for a table's numeric field. */
    public synchronized int nextId(String table, String field) {
        int max = 0;
        for (JsonElement e : table(table)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field)) {
                try {
                    max = Math.max(max, o.get(field).getAsInt());
                } catch (Exception ignored) {
                }
            }
        }
        return max + 1;
    }
}
