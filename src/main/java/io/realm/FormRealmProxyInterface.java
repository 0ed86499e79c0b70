/*
 * Declares accessor pairs for a form: a long id, a String name, and a RealmList of FormValue
 * entries holding the form's values.
 */
package io.realm;

public interface FormRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public RealmList<com.dallario.pros.model.FormValue> realmGet$values();
    public void realmSet$values(RealmList<com.dallario.pros.model.FormValue> value);
}
