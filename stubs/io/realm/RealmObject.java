/*
 * Stand-in for Realm's model base class (the real Realm needs its native library and byte-code
 * plugin). Stored objects live in Realm's in-memory store; deleteFromRealm removes this one.
 */
package io.realm;

public abstract class RealmObject {
    public void deleteFromRealm() {
        Realm.store(getClass()).remove(this);
    }
}
