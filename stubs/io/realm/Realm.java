/*
 * Stand-in for Realm (Realm's native core does not run on the JVM): an in-memory store, made anew by
 * each Realm.init(context). Objects are kept as they are handed in, one table per class. Instances
 * are counted as Realm counts them: getDefaultInstance hands out the same instance while one is
 * open, and only the last close() closes it; the store stays for the next getDefaultInstance.
 */
package io.realm;

import android.content.Context;

import io.realm.annotations.PrimaryKey;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Realm {

    /**
     * One instance is shared by all threads, whereas Realm keeps a separate instance per thread.
     */
    private static Realm instance;
    private final Map<Class<?>, List<Object>> tables;
    private int count;
    private boolean closed;
    private boolean inTransaction;

    private Realm(Map<Class<?>, List<Object>> tables) {
        this.tables = tables;
    }

    public static synchronized void init(Context context) {
        instance = new Realm(new HashMap<Class<?>, List<Object>>());
    }

    public static synchronized Realm getDefaultInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call Realm.init(context) first");
        }
        if (instance.closed) {
            instance = new Realm(instance.tables);
        }
        instance.count++;
        return instance;
    }

    /** The instances open now (Realm's own takes the configuration; here there is only one). */
    public static synchronized int getLocalInstanceCount() {
        return instance == null || instance.closed ? 0 : instance.count;
    }

    public synchronized void close() {
        if (!closed && --count == 0) {
            closed = true;
        }
    }

    private void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed, making it unusable.");
        }
    }

    private synchronized List<Object> table(Class<?> clazz) {
        List<Object> table = tables.get(clazz);
        if (table == null) {
            table = new ArrayList<>();
            tables.put(clazz, table);
        }
        return table;
    }

    public void beginTransaction() {
        checkIfValid();
        if (inTransaction) {
            throw new IllegalStateException("The Realm is already in a write transaction");
        }
        inTransaction = true;
    }

    public void commitTransaction() {
        endTransaction();
    }

    /** Ends the write transaction; the stand-in writes at once, so there is nothing to undo. */
    public void cancelTransaction() {
        endTransaction();
    }

    private void endTransaction() {
        checkIfValid();
        if (!inTransaction) {
            throw new IllegalStateException("There is no write transaction to end");
        }
        inTransaction = false;
    }

    public boolean isInTransaction() {
        checkIfValid();
        return inTransaction;
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<>(table(clazz));
    }

    /** Stores the object, replacing the one with the same @PrimaryKey value. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
        // No write transaction is required here, whereas Realm throws when called outside one. An
        // object whose class has no @PrimaryKey field is appended again on every call, whereas
        // Realm throws for such a class.
        checkIfValid();
        List<Object> table = table(object.getClass());
        String key = primaryKey(object.getClass());
        if (key != null) {
            Object id = RealmQuery.read(object, key);
            for (int i = 0; i < table.size(); i++) {
                Object stored = RealmQuery.read(table.get(i), key);
                if (stored == null ? id == null : stored.equals(id)) {
                    table.set(i, object);
                    return object;
                }
            }
        }
        table.add(object);
        return object;
    }

    public <E extends RealmObject> List<E> copyToRealmOrUpdate(Iterable<E> objects) {
        List<E> stored = new ArrayList<>();
        for (E object : objects) {
            stored.add(copyToRealmOrUpdate(object));
        }
        return stored;
    }

    private static String primaryKey(Class<?> clazz) {
        for (Field field : clazz.getDeclaredFields()) {
            if (field.isAnnotationPresent(PrimaryKey.class)) {
                return field.getName();
            }
        }
        return null;
    }
}
