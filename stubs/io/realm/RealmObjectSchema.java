/*
 * Stand-in for one class of Realm's schema (see RealmSchema): its fields are not kept.
 */
package io.realm;

public class RealmObjectSchema {
    public RealmObjectSchema addField(String name, Class<?> type) {
        return this;
    }
}
