/*
 * Stand-in for one class of Realm's schema.
 */
package io.realm;

import java.util.LinkedHashMap;
import java.util.Map;

public class RealmObjectSchema {
    private final Map<String, Class<?>> fields = new LinkedHashMap<>();

    public RealmObjectSchema addField(String name, Class<?> type) {
        fields.put(name, type);
        return this;
    }
}
