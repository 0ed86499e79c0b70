/*
 * Declares accessor pairs for an item with an int type, a boolean isSelected flag, and String
 * content, id, parentId, parentName and val.
 */
package io.realm;

public interface StateRealmProxyInterface {
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$content();
    public void realmSet$content(String value);
    public String realmGet$id();
    public void realmSet$id(String value);
    /**
     * parentId has the same String type as id.
     */
    public String realmGet$parentId();
    public void realmSet$parentId(String value);
    public String realmGet$parentName();
    public void realmSet$parentName(String value);
    public boolean realmGet$isSelected();
    public void realmSet$isSelected(boolean value);
    public String realmGet$val();
    public void realmSet$val(String value);
}
