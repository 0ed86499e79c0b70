/*
 * Declares accessor pairs for one form value: its own long id, a separate long fieldID, and String
 * name and value fields.
 */
package io.realm;

public interface FormValueRealmProxyInterface {
    public long realmGet$id();
    public void realmSet$id(long value);
    public long realmGet$fieldID();
    public void realmSet$fieldID(long value);
    public String realmGet$name();
    public void realmSet$name(String value);
    public String realmGet$value();
    public void realmSet$value(String value);
}
