/* Stand-in for Realm's Sort (Realm's native core does not run on the JVM): the order of findAllSorted. */
package io.realm;

public enum Sort {
    ASCENDING, DESCENDING
}
