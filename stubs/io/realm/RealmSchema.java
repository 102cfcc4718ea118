/*
 * Stand-in for Realm's schema, as a migration sees it. The in-memory store keeps the app's own
 * classes and needs no schema, so the classes a migration creates are not kept.
 */
package io.realm;

public class RealmSchema {
    public RealmObjectSchema create(String className) {
        return new RealmObjectSchema();
    }
}
