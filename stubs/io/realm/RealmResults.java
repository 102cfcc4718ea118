/*
 * Stand-in for Realm's query results: a live list, run again on each read, so it follows later
 * writes as Realm's auto-updating results do.
 */
package io.realm;

import java.util.AbstractList;
import java.util.List;
import java.util.concurrent.Callable;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Callable<List<E>> query;

    RealmResults(Callable<List<E>> query) {
        this.query = query;
    }

    private List<E> rows() {
        try {
            return query.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public E get(int index) {
        return rows().get(index);
    }

    @Override
    public int size() {
        return rows().size();
    }
}
