/* Stand-in for Realm's RealmQuery (Realm's native core does not run on the JVM): conditions on fields read by name, joined by AND. */
package io.realm;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Offers only equality and inequality conditions, always joined by AND, unlike Realm's RealmQuery,
 * which also has range, text and or() conditions.
 */
public class RealmQuery<E> {

    private final List<Object> table;
    private final List<E> found = new ArrayList<>();

    @SuppressWarnings("unchecked")
    RealmQuery(List<Object> table) {
        this.table = table;
        for (Object o : table) {
            found.add((E) o);
        }
    }

    static Object read(Object object, String fieldName) {
        for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field field = c.getDeclaredField(fieldName);
                field.setAccessible(true);
                return field.get(object);
            } catch (NoSuchFieldException e) {
                // look in the superclass
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new IllegalArgumentException("Field not found: " + fieldName);
    }

    private static boolean same(Object stored, Object value, Case casing) {
        if (stored instanceof Number && value instanceof Number) {
            return ((Number) stored).doubleValue() == ((Number) value).doubleValue();
        }
        if (stored instanceof String && value instanceof String && casing == Case.INSENSITIVE) {
            return ((String) stored).equalsIgnoreCase((String) value);
        }
        return stored == null ? value == null : stored.equals(value);
    }

    private RealmQuery<E> keep(String fieldName, Object value, Case casing, boolean equal) {
        List<E> kept = new ArrayList<>();
        for (E e : found) {
            if (same(read(e, fieldName), value, casing) == equal) {
                kept.add(e);
            }
        }
        found.retainAll(kept);
        return this;
    }

    public RealmQuery<E> equalTo(String fieldName, String value) {
        return keep(fieldName, value, Case.SENSITIVE, true);
    }

    public RealmQuery<E> equalTo(String fieldName, String value, Case casing) {
        return keep(fieldName, value, casing, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Long value) {
        return keep(fieldName, value, Case.SENSITIVE, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Integer value) {
        return keep(fieldName, value, Case.SENSITIVE, true);
    }

    public RealmQuery<E> equalTo(String fieldName, Boolean value) {
        return keep(fieldName, value, Case.SENSITIVE, true);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value) {
        return keep(fieldName, value, Case.SENSITIVE, false);
    }

    public RealmQuery<E> notEqualTo(String fieldName, String value, Case casing) {
        return keep(fieldName, value, casing, false);
    }

    /**
     * Copies the matches found so far into a RealmResults that never changes when the store does,
     * unlike Realm's results, which update live.
     */
    public RealmResults<E> findAll() {
        return new RealmResults<>(table, found);
    }

    public E findFirst() {
        return found.isEmpty() ? null : found.get(0);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public RealmResults<E> findAllSorted(final String fieldName, final Sort sortOrder) {
        List<E> sorted = new ArrayList<>(found);
        Collections.sort(sorted, new Comparator<E>() {
            @Override
            public int compare(E a, E b) {
                Comparable x = (Comparable) read(a, fieldName);
                Comparable y = (Comparable) read(b, fieldName);
                int order = x == null ? (y == null ? 0 : -1) : (y == null ? 1 : x.compareTo(y));
                return sortOrder == Sort.DESCENDING ? -order : order;
            }
        });
        return new RealmResults<>(table, sorted);
    }
}
