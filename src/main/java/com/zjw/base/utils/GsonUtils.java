/*
 * Static JSON helpers built on one walker, at(). It parses the text and steps through nested
 * object keys, returning null for bad text, a non-object on the path, a missing key or a JSON
 * null. The string getters turn the found element into text, the number getters parse that text,
 * and the bean getters pass the element or the whole text to one shared Gson instance. The datas
 * variants look one level down, under the "datas" key.
 */
package com.zjw.base.utils;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.List;

/**
 * JSON reads over the server's replies. A missing key or unreadable text gives null (numbers 0),
 * never an exception; object and array values come back as their JSON text.
 */
public class GsonUtils {
    private static final Gson GSON = new Gson();

    private static JsonElement at(String json, String... keys) {
        JsonElement element;
        try {
            element = new JsonParser().parse(json);
        } catch (RuntimeException e) {
            return null;
        }
        for (String key : keys) {
            // Each key needs the current element to be an object. A primitive or array part way
            // along the path, or a key already missing at an earlier step, ends the walk with
            // null.
            if (element == null || !element.isJsonObject()) {
                return null;
            }
            element = ((JsonObject) element).get(key);
        }
        return element == null || element.isJsonNull() ? null : element;
    }

    private static String text(JsonElement element) {
        if (element == null) {
            return null;
        }
        // Primitives give their raw value, so {"a":5} reads "5" and {"a":"x"} reads x without
        // quotes. Objects and arrays give their serialized JSON.
        return element.isJsonPrimitive() ? element.getAsString() : element.toString();
    }

    public static String getStringFromJSON(String json, String key) {
        return text(at(json, key));
    }

    public static String getStringFromJSON(String json, String key1, String key2) {
        return text(at(json, key1, key2));
    }

    /** json.datas.key */
    public static String getStringFromJsonData(String json, String key) {
        return text(at(json, "datas", key));
    }

    public static int getIntFromJSON(String json, String key) {
        // Truncates toward zero through the double reader: 3.9 or "3.9" gives 3, and unparseable
        // text gives 0.
        return (int) getDoubleFromJSON(json, key);
    }

    /** json.datas.key */
    public static int getIntFromJsonData(String json, String key) {
        String value = getStringFromJsonData(json, key);
        try {
            return value == null ? 0 : (int) Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static long getLongFromJSON(String json, String key) {
        String value = getStringFromJSON(json, key);
        try {
            return value == null ? 0 : Long.parseLong(value);
        } catch (NumberFormatException e) {
            // A value such as "12.7" fails Long.parseLong, so it is read again as a double and
            // truncated to 12.
            return (long) getDoubleFromJSON(json, key);
        }
    }

    public static double getDoubleFromJSON(String json, String key) {
        String value = getStringFromJSON(json, key);
        try {
            return value == null ? 0 : Double.parseDouble(value);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static <T> T jsonToBean(String json, Class<T> clazz) {
        return deSerializedFromJson(json, clazz);
    }

    /** The bean at json.datas. */
    public static <T> T jsonToBeanFromData(String json, Class<T> clazz) {
        // A missing or null datas gives a null element, and Gson returns null for a null tree.
        return GSON.fromJson(at(json, "datas"), clazz);
    }

    /** null for null or empty text, or text that doesn't parse as the bean. */
    public static <T> T deSerializedFromJson(String json, Class<T> clazz) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            return GSON.fromJson(json, clazz);
        } catch (JsonParseException e) {
            return null;
        }
    }

    public static String serializedToJson(Object object) {
        return GSON.toJson(object);
    }

    public static <T> List<T> jsonToBeanList(String json, Type type) {
        return GSON.fromJson(json, type);
    }

    /** The list at json[key]. */
    public static <T> List<T> jsonToBeanList(String json, String key, Type type) {
        return GSON.fromJson(at(json, key), type);
    }

    public static JSONObject getJSONObject(String json) {
        try {
            return new JSONObject(json);
        } catch (JSONException | NullPointerException e) {
            // Invalid or null text gives an empty object rather than null, so later opt reads
            // return their defaults.
            return new JSONObject();
        }
    }
}
