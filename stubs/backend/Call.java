/*
 * Part of the backend stand-in (see BackendServer): one request to it, with its form fields, its
 * uploaded files and the member its key belongs to.
 */
package backend;

import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

public class Call {
    public final Map<String, String> params = new HashMap<>();
    /** Uploaded files by field name: the file name and its bytes. */
    public final Map<String, Upload> files = new HashMap<>();
    final Store store;

    public static class Upload {
        public final String fileName;
        public final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    Call(Store store) {
        this.store = store;
    }

    public String param(String name) {
        String value = params.get(name);
        return value == null ? "" : value;
    }

    public int intParam(String name, int defValue) {
        try {
            return Integer.parseInt(param(name).trim());
        } catch (NumberFormatException e) {
            return defValue;
        }
    }

    /** A required field: refused with the message when empty. */
    public String require(String name, String message) {
        String value = param(name).trim();
        if (value.isEmpty()) {
            throw new Refusal(message);
        }
        return value;
    }

    /** The member whose key this call carries; refused with code 401 when none is. */
    public JsonObject member() {
        JsonObject member = memberOrNull();
        if (member == null) {
            throw new Refusal(401, "请登录");
        }
        return member;
    }

    public JsonObject memberOrNull() {
        String key = param("key");
        return key.isEmpty() ? null : store.find("members", "key", key);
    }
}
