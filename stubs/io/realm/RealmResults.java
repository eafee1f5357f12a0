// Stand-in for the Realm SDK: in-memory, only the members this app calls.
package io.realm;

import java.util.AbstractList;
import java.util.List;

/** The matches of a query, as a read-only list. */
public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final Class<E> clazz;
    private final List<E> items;

    RealmResults(Class<E> clazz, List<E> items) {
        this.clazz = clazz;
        this.items = items;
    }

    @Override
    public E get(int index) {
        return items.get(index);
    }

    @Override
    public int size() {
        return items.size();
    }

    /** Removes these objects from the store; returns true if any were removed. */
    public boolean deleteAllFromRealm() {
        Realm.checkInTransaction();
        boolean removed = Realm.remove(clazz, items);
        items.clear();
        return removed;
    }
}
