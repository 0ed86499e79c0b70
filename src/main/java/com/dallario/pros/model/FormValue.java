/*
 * Realm model of one form answer: fieldID links it to a form field and value holds the answer
 * text, both with public accessors. id and name are reached only through the realmGet$ and
 * realmSet$ methods.
 */
package com.dallario.pros.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.realm.FormValueRealmProxyInterface;
import io.realm.RealmObject;

/**
 * One answer of an appointment's intake form, as the scheduling service sends it.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class FormValue extends RealmObject implements FormValueRealmProxyInterface {

    private long id;
    private long fieldID;
    private String name;
    private String value;


    /**
     * Getters and setters call realmGet$/realmSet$ rather than the field. On a managed object,
     * Realm's generated subclass overrides those methods to read and write the stored row.
     */
    public long getFieldID() {
        return realmGet$fieldID();
    }

    public void setFieldID(long fieldID) {
        realmSet$fieldID(fieldID);
    }

    public String getValue() {
        return realmGet$value();
    }

    /**
     * On a managed FormValue this must run inside a Realm write transaction, like the other
     * setters.
     */
    public void setValue(String value) {
        realmSet$value(value);
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public long realmGet$fieldID() {
        return fieldID;
    }

    @Override
    public void realmSet$fieldID(long fieldID) {
        this.fieldID = fieldID;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public String realmGet$value() {
        return value;
    }

    @Override
    public void realmSet$value(String value) {
        this.value = value;
    }
}
