/*
 * Realm model of a form: an id, a name and its FormValue answers. ignoreUnknown lets Jackson skip
 * JSON keys with no matching property, and NON_NULL leaves null values out when writing.
 */
package com.dallario.pros.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.realm.FormRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;

/**
 * One intake form of an appointment, with its answers.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Form extends RealmObject implements FormRealmProxyInterface {

    private long id;
    private String name;
    /**
     * A RealmList, so the answers are stored as linked FormValue rows in the order given.
     */
    private RealmList<FormValue> values;


    /**
     * Only values has public accessors; id and name are reached through the realmGet$ and
     * realmSet$ methods.
     */
    public RealmList<FormValue> getValues() {
        return realmGet$values();
    }

    public void setValues(RealmList<FormValue> values) {
        realmSet$values(values);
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
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

    @Override
    public RealmList<FormValue> realmGet$values() {
        return values;
    }

    @Override
    public void realmSet$values(RealmList<FormValue> values) {
        this.values = values;
    }
}
