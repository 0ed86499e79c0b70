/*
 * Realm-persisted record of one appointment type: an id as primary key plus two prices and a base
 * payout. The public getters and setters go through the realmGet$/realmSet$ methods, which on a
 * plain instance read and write the fields; a Realm-generated proxy subclass overrides them for
 * managed objects, so the public accessors work either way. Jackson maps JSON to the same
 * properties and skips unknown ones; because every field is primitive, NON_NULL never drops any of
 * them.
 */
package com.dallario.pros.model.requests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.realm.AppointmentTypeRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class AppointmentType extends RealmObject implements AppointmentTypeRealmProxyInterface {
    /**
     * Unique within the Realm table; the int passed to the four-argument constructor widens to
     * this long.
     */
    @PrimaryKey
    private long id;
    private int appointmentPrice;
    private int appTwoWeekPrice;
    private int appBasePayout;

    /**
     * AppointmentFactory calls this with one entry from each of its four tables.
     */
    public AppointmentType(int id, int appointmentPrice,
                           int appTwoWeekPrice, int appBasePayout) {
        realmSet$id(id);
        realmSet$appointmentPrice(appointmentPrice);
        realmSet$appTwoWeekPrice(appTwoWeekPrice);
        realmSet$appBasePayout(appBasePayout);
    }

    /**
     * Realm and Jackson build instances through this no-argument constructor, after which every
     * value starts at zero.
     */
    public AppointmentType() {
    }

    public long getId() {
        return realmGet$id();
    }

    public void setId(long id) {
        realmSet$id(id);
    }

    public int getAppointmentPrice() {
        return realmGet$appointmentPrice();
    }

    public void setAppointmentPrice(int appointmentPrice) {
        realmSet$appointmentPrice(appointmentPrice);
    }

    public int getAppTwoWeekPrice() {
        return realmGet$appTwoWeekPrice();
    }

    public void setAppTwoWeekPrice(int appTwoWeekPrice) {
        realmSet$appTwoWeekPrice(appTwoWeekPrice);
    }

    public int getAppBasePayout() {
        return realmGet$appBasePayout();
    }

    public void setAppBasePayout(int appBasePayout) {
        realmSet$appBasePayout(appBasePayout);
    }

    @Override
    public int realmGet$appBasePayout() {
        return appBasePayout;
    }

    @Override
    public int realmGet$appTwoWeekPrice() {
        return appTwoWeekPrice;
    }

    @Override
    public int realmGet$appointmentPrice() {
        return appointmentPrice;
    }

    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$appBasePayout(int appBasePayout) {
        this.appBasePayout = appBasePayout;
    }

    @Override
    public void realmSet$appTwoWeekPrice(int appTwoWeekPrice) {
        this.appTwoWeekPrice = appTwoWeekPrice;
    }

    @Override
    public void realmSet$appointmentPrice(int appointmentPrice) {
        this.appointmentPrice = appointmentPrice;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }
}
