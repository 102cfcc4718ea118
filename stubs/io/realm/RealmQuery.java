/*
 * Stand-in for Realm's queries: field conditions over the stored objects of one class.
 */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.function.Predicate;

/**
 * Collects field conditions as predicates that must all hold, and tests them by reading each named
 * field through reflection on every stored object of one class, anew each time the results are
 * read; findFirst runs once.
 */
public class RealmQuery<E extends RealmObject> {
    private final Class<E> clazz;
    private final List<Predicate<E>> conditions = new ArrayList<>();

    RealmQuery(Class<E> clazz) {
        this.clazz = clazz;
    }

    static Object value(Object object, String fieldName) {
        try {
            Field field = object.getClass().getDeclaredField(fieldName);
            field.setAccessible(true);
            return field.get(object);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("No field " + fieldName + " in " + object.getClass().getSimpleName());
        }
    }

    public RealmQuery<E> equalTo(String fieldName, Object value) {
        conditions.add(object -> Objects.equals(value(object, fieldName), value));
        return this;
    }

    public RealmQuery<E> notEqualTo(String fieldName, Object value) {
        conditions.add(object -> !Objects.equals(value(object, fieldName), value));
        return this;
    }

    private List<E> run() {
        List<E> rows = new ArrayList<>();
        for (Object object : Realm.store(clazz)) {
            E row = clazz.cast(object);
            if (conditions.stream().allMatch(condition -> condition.test(row))) {
                rows.add(row);
            }
        }
        return rows;
    }

    public RealmResults<E> findAll() {
        return new RealmResults<>(this::run);
    }

    @SuppressWarnings("unchecked")
    public RealmResults<E> findAllSorted(String fieldName, Sort sort) {
        Comparator<E> order = Comparator.comparing(row -> (Comparable<Object>) value(row, fieldName),
                Comparator.nullsFirst(Comparator.naturalOrder()));
        Comparator<E> sorted = sort == Sort.DESCENDING ? order.reversed() : order;
        return new RealmResults<>(() -> {
            List<E> rows = run();
            rows.sort(sorted);
            return rows;
        });
    }

    public E findFirst() {
        List<E> rows = run();
        return rows.isEmpty() ? null : rows.get(0);
    }
}
