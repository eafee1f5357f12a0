// Stand-in for the Realm SDK: in-memory, only the members this app calls.
package io.realm;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

/** Process-wide in-memory store: class -> list of the stored instances. */
public final class Realm {
    private static final Map<Class<?>, List<RealmObject>> STORE = new HashMap<>();
    private static final ReentrantLock WRITE_LOCK = new ReentrantLock();
    private static volatile boolean initialized;

    public interface Transaction {
        void execute(Realm realm);
    }

    private Realm() {
    }

    public static void init(Context context) {
        initialized = true;
    }

    public static Realm getDefaultInstance() {
        if (!initialized) {
            throw new IllegalStateException("Call Realm.init(Context) before calling this method.");
        }
        return new Realm();
    }

    /** Runs the transaction on the calling thread while holding the process-wide write lock. */
    public void executeTransaction(Transaction transaction) {
        WRITE_LOCK.lock();
        try {
            transaction.execute(this);
        } finally {
            WRITE_LOCK.unlock();
        }
    }

    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkInTransaction();
        E object;
        try {
            object = clazz.getConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create " + clazz.getName(), e);
        }
        synchronized (STORE) {
            List<RealmObject> list = STORE.get(clazz);
            if (list == null) {
                list = new ArrayList<>();
                STORE.put(clazz, list);
            }
            list.add(object);
        }
        return object;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(clazz);
    }

    static void checkInTransaction() {
        if (!WRITE_LOCK.isHeldByCurrentThread()) {
            throw new IllegalStateException("Changing Realm data can only be done from inside a transaction.");
        }
    }

    /** Copy of the stored instances of a class, taken under the store lock. */
    static <E extends RealmObject> List<E> snapshot(Class<E> clazz) {
        List<E> copy = new ArrayList<>();
        synchronized (STORE) {
            List<RealmObject> list = STORE.get(clazz);
            if (list != null) {
                for (RealmObject object : list) {
                    copy.add(clazz.cast(object));
                }
            }
        }
        return copy;
    }

    /** Removes the given instances (RealmObject keeps identity equality); true if any were stored. */
    static boolean remove(Class<?> clazz, List<? extends RealmObject> objects) {
        synchronized (STORE) {
            List<RealmObject> list = STORE.get(clazz);
            return list != null && list.removeAll(objects);
        }
    }
}
