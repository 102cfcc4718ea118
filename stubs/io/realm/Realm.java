/*
 * Stand-in for Realm (its native library can't load on the JVM): an object store held in memory
 * for the life of the process, with the transactions, writes and queries the app makes. Writes
 * outside a transaction are refused, and a second object with a stored primary key is refused by
 * copyToRealm and replaces the stored one in copyToRealmOrUpdate, as in Realm.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;
import io.realm.exceptions.RealmPrimaryKeyConstraintException;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class Realm {
    private static final Map<Class<?>, List<Object>> STORE = new HashMap<>();
    private static RealmConfiguration defaultConfiguration;
    private static final Realm INSTANCE = new Realm();
    private boolean inTransaction;

    static synchronized List<Object> store(Class<?> clazz) {
        return STORE.computeIfAbsent(clazz, c -> new ArrayList<>());
    }

    public static void init(Context context) {
    }

    public static void setDefaultConfiguration(RealmConfiguration configuration) {
        defaultConfiguration = configuration;
    }

    public static Realm getDefaultInstance() {
        if (defaultConfiguration == null) {
            throw new IllegalStateException("Call Realm.init() and set a default configuration first");
        }
        return INSTANCE;
    }

    public void beginTransaction() {
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        inTransaction = false;
    }

    /** The writes are made as they come, so a cancel only ends the transaction. */
    public void cancelTransaction() {
        inTransaction = false;
    }

    /** The store lives as long as the process: there is nothing to release. */
    public void close() {
    }

    private void checkInTransaction() {
        if (!inTransaction) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        try {
            E object = clazz.newInstance();
            store(clazz).add(object);
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    private static Field primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field;
            }
        }
        return null;
    }

    private static Object stored(RealmObject object) {
        Field key = primaryKey(object.getClass());
        if (key == null) {
            return null;
        }
        Object id = RealmQuery.value(object, key.getName());
        for (Object row : store(object.getClass())) {
            if (row != object && Objects.equals(RealmQuery.value(row, key.getName()), id)) {
                return row;
            }
        }
        return null;
    }

    public <E extends RealmObject> E copyToRealm(E object) {
        checkInTransaction();
        if (stored(object) != null) {
            throw new RealmPrimaryKeyConstraintException("Value already exists for the primary key of "
                    + object.getClass().getSimpleName());
        }
        if (!store(object.getClass()).contains(object)) {
            store(object.getClass()).add(object);
        }
        return object;
    }

    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        checkInTransaction();
        List<Object> rows = store(object.getClass());
        Object old = stored(object);
        if (old != null) {
            rows.set(rows.indexOf(old), object);
        } else if (!rows.contains(object)) {
            rows.add(object);
        }
        return object;
    }

    public void delete(Class<? extends RealmObject> clazz) {
        checkInTransaction();
        store(clazz).clear();
    }
}
