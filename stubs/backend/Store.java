/*
 * Part of the backend stand-in (see BackendServer): its state, tables of JSON objects kept in
 * memory, seeded from the data/*.json files beside this class (each an object of table name to
 * rows).
 */
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Store {
    static final String[] SEEDS = {"base", "account", "member", "home", "mall", "forum", "auction", "live"};

    private final Map<String, JsonArray> tables = new HashMap<>();

    Store() {
        for (String seed : SEEDS) {
            try (Reader reader = new InputStreamReader(
                    Store.class.getResourceAsStream("data/" + seed + ".json"), StandardCharsets.UTF_8)) {
                JsonObject data = new JsonParser().parse(reader).getAsJsonObject();
                for (Map.Entry<String, JsonElement> entry : data.entrySet()) {
                    table(entry.getKey()).addAll(entry.getValue().getAsJsonArray());
                }
            } catch (Exception e) {
                throw new IllegalStateException("Seed data/" + seed + ".json: " + e, e);
            }
        }
    }

    public JsonArray table(String name) {
        return tables.computeIfAbsent(name, n -> new JsonArray());
    }

    private static String text(JsonObject row, String field) {
        JsonElement value = row.get(field);
        return value == null || value.isJsonNull() ? null
                : value.isJsonPrimitive() ? value.getAsString() : value.toString();
    }

    /** The rows whose field reads as the value. */
    public List<JsonObject> where(String table, String field, String value) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement element : table(table)) {
            JsonObject row = element.getAsJsonObject();
            if (value != null && value.equals(text(row, field))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public JsonObject find(String table, String field, String value) {
        List<JsonObject> rows = where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** Adds the row with idField set to one more than the highest id in the table. */
    public JsonObject insert(String table, String idField, JsonObject row) {
        long max = 0;
        for (JsonElement element : table(table)) {
            String id = text(element.getAsJsonObject(), idField);
            try {
                max = Math.max(max, Long.parseLong(id));
            } catch (NumberFormatException ignored) {
                // ids that aren't numbers don't count
            }
        }
        row.addProperty(idField, String.valueOf(max + 1));
        table(table).add(row);
        return row;
    }

    public void remove(String table, JsonObject row) {
        table(table).remove(row);
    }

    /** One page of rows: pageSize rows to a page, curpage counting from 1. */
    public static JsonArray page(List<JsonObject> rows, int pageSize, int curpage) {
        JsonArray page = new JsonArray();
        int from = Math.max(0, (curpage - 1) * pageSize);
        for (int i = from; i < Math.min(rows.size(), from + pageSize); i++) {
            page.add(rows.get(i));
        }
        return page;
    }
}
