/* Stand-in for Realm's Case (Realm's native core does not run on the JVM): how string conditions compare. */
package io.realm;

public enum Case {
    SENSITIVE, INSENSITIVE
}
