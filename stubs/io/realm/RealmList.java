/* Stand-in for Realm's RealmList (Realm's native core does not run on the JVM): a plain list of related objects. */
package io.realm;

import java.util.ArrayList;

/**
 * Holds its items only in memory as a plain ArrayList, unlike Realm's RealmList, which when
 * managed reads and writes its items through the database.
 */
public class RealmList<E> extends ArrayList<E> {
}
