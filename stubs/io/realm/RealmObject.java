/* Stand-in for Realm's RealmObject (Realm's native core does not run on the JVM): the base class of the stored models. */
package io.realm;

/**
 * Has no members, unlike Realm's RealmObject, which offers methods such as isValid, isManaged and
 * deleteFromRealm.
 */
public abstract class RealmObject {
}
