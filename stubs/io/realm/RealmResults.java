/* Stand-in for Realm's RealmResults (Realm's native core does not run on the JVM): the objects a query found, live in the store. */
package io.realm;

import java.util.ArrayList;
import java.util.List;

public class RealmResults<E> extends ArrayList<E> {

    private final List<Object> table;

    RealmResults(List<Object> table, List<E> found) {
        super(found);
        this.table = table;
    }

    /** Removes every object of these results from the store. */
    public void deleteAllFromRealm() {
        // Deletes without checking for an open write transaction, unlike Realm, which throws
        // IllegalStateException when deleteAllFromRealm runs outside one.
        for (E e : this) {
            table.remove(e);
        }
        clear();
    }
}
