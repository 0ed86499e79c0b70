/*
 * Stand-in for Realm (Realm's native core does not run on the JVM): an in-memory store, made anew by
 * each Realm.init(context). Objects are kept as they are handed in, one table per class.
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

    private static Realm instance;
    private final Map<Class<?>, List<Object>> tables = new HashMap<>();

    public static synchronized void init(Context context) {
        instance = new Realm();
    }

    public static synchronized Realm getDefaultInstance() {
        if (instance == null) {
            throw new IllegalStateException("Call Realm.init(context) first");
        }
        return instance;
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
    }

    public void commitTransaction() {
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        return new RealmQuery<>(table(clazz));
    }

    /** Stores the object, replacing the one with the same @PrimaryKey value. */
    public <E extends RealmObject> E copyToRealmOrUpdate(E object) {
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
