/*
 * Realm model of one list entry: its int type separates the two kinds, and its isSelected flag
 * records a pick. There is no primary key, so storing the same entry twice keeps two rows.
 */
package com.dallario.pros.model;

import io.realm.RealmObject;
import io.realm.StateRealmProxyInterface;

/**
 * A state (type AppConstant.TYPE_STATE) or a work location (TYPE_LOCATION) read from the CRM by
 * Utils. isSelected marks the ones the user has picked.
 */
public class State extends RealmObject implements StateRealmProxyInterface {

    private int type;
    private String content;
    /**
     * id and parentId are strings, so they compare as text: for example, "10" sorts before "9".
     */
    private String id;
    private String parentId;
    /**
     * parentName and val have no public accessors and are used only through realmGet$ and
     * realmSet$.
     */
    private String parentName;
    private boolean isSelected;
    private String val;


    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getContent() {
        return realmGet$content();
    }

    public void setContent(String content) {
        realmSet$content(content);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getParentId() {
        return realmGet$parentId();
    }

    public void setParentId(String parentId) {
        realmSet$parentId(parentId);
    }

    /**
     * The getter keeps the is prefix; the field default leaves an entry unselected until
     * setSelected(true) is called.
     */
    public boolean isSelected() {
        return realmGet$isSelected();
    }

    /**
     * On a managed State this must run inside a Realm write transaction.
     */
    public void setSelected(boolean isSelected) {
        realmSet$isSelected(isSelected);
    }

    /**
     * The realmGet$/realmSet$ pairs implement StateRealmProxyInterface. On a managed object,
     * Realm's generated subclass overrides them, which is why the public accessors above call
     * them.
     */
    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public String realmGet$content() {
        return content;
    }

    @Override
    public void realmSet$content(String content) {
        this.content = content;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public String realmGet$parentId() {
        return parentId;
    }

    @Override
    public void realmSet$parentId(String parentId) {
        this.parentId = parentId;
    }

    @Override
    public String realmGet$parentName() {
        return parentName;
    }

    @Override
    public void realmSet$parentName(String parentName) {
        this.parentName = parentName;
    }

    @Override
    public boolean realmGet$isSelected() {
        return isSelected;
    }

    @Override
    public void realmSet$isSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    @Override
    public String realmGet$val() {
        return val;
    }

    @Override
    public void realmSet$val(String val) {
        this.val = val;
    }
}
