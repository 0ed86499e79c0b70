/*
 * Realm-persisted job record whose values are all strings apart from two booleans, keyed by a
 * string id. setAttribute fills it one key/value pair at a time: each key is compared against
 * JobKeys constants and routed to the matching setter, so a caller can copy fields from a keyed
 * source without knowing the property names. Every public getter and setter delegates to a
 * realmGet$/realmSet$ method; on a plain instance those touch the fields, and a Realm proxy
 * subclass overrides them on managed objects. Jackson ignores unknown JSON properties and leaves
 * null fields out of its output.
 */
package com.dallario.pros.model.requests;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.dallario.pros.utility.JobKeys;

import io.realm.MyJobRealmProxyInterface;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class MyJob extends RealmObject implements MyJobRealmProxyInterface {

    /**
     * Each of the fourteen String fields has exactly one case in setAttribute; the two booleans
     * have none.
     */
    private String email;
    private String acuityId;
    /**
     * Primary key of the Realm table, filled by setAttribute from the JobKeys.jobId pair.
     */
    @PrimaryKey
    private String id;
    private String address;
    private String date;
    private String jobType;
    private String time;
    private String price;
    /**
     * Confirmation and completion states are kept as the raw strings received through
     * setAttribute, not parsed into booleans.
     */
    private String is_confirmed;
    /**
     * No JobKeys case reaches this flag or isHeaderVisible, so they change only through setDeleted
     * and setHeaderVisible.
     */
    private boolean isDeleted;
    private String is_completed;
    private String phone;
    private boolean isHeaderVisible;
    private String note;
    private String ownerName;
    private String priceForMaid;


    /**
     * Routes one key/value pair to a setter by comparing the key with each JobKeys constant via
     * equals; a key that matches none falls into default and is ignored without error. A null key
     * throws NullPointerException from the switch, while a null value is stored as is. Repeating a
     * key overwrites the earlier value, so the last pair wins. For example,
     * setAttribute(JobKeys.Price, value) ends in setPrice(value).
     */
    public void setAttribute(String key, String value) {

        // The case labels compile only because each JobKeys member used here is a constant String,
        // and no two of them may be equal.
        switch (key) {
            case JobKeys.jobId:
                setId(value);
                break;
            case JobKeys.email:
                setEmail(value);
                break;
            case JobKeys.Phone:
                setPhone(value);
                break;
            case JobKeys.Enter_your_address:
                setAddress(value);
                break;
            case JobKeys.Acuity_Id:
                setAcuityId(value);
                break;
            case JobKeys.Date:
                setDate(value);
                break;
            case JobKeys.Job_Type:
                setJobType(value);
                break;
            case JobKeys.NOTE:
                setNote(value);
                break;
            case JobKeys.Time:
                setTime(value);
                break;
            // priceForMaid is checked before Price, but cases compare whole strings, so their
            // order does not affect which setter runs.
            case JobKeys.priceForMaid:
                setPriceForMaid(value);
                break;
            case JobKeys.Price:
                setPrice(value);
                break;
            case JobKeys.JobCompleted:
                setIs_completed(value);
                break;
            case JobKeys.JobConfirmed:
                setIs_confirmed(value);
                break;
            case JobKeys.OwnerFirstName:
                setOwnerName(value);
                break;
            default:
                break;
        }
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getAcuityId() {
        return realmGet$acuityId();
    }

    public void setAcuityId(String acuityId) {
        realmSet$acuityId(acuityId);
    }

    public String getId() {
        return realmGet$id();
    }

    public void setId(String id) {
        realmSet$id(id);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public String getJobType() {
        return realmGet$jobType();
    }

    public void setJobType(String jobType) {
        realmSet$jobType(jobType);
    }

    public String getTime() {
        return realmGet$time();
    }

    public void setTime(String time) {
        realmSet$time(time);
    }

    public String getPrice() {
        return realmGet$price();
    }

    public void setPrice(String price) {
        realmSet$price(price);
    }

    public String getIs_confirmed() {
        return realmGet$is_confirmed();
    }

    public void setIs_confirmed(String is_confirmed) {
        realmSet$is_confirmed(is_confirmed);
    }

    public boolean isDeleted() {
        return realmGet$isDeleted();
    }

    public void setDeleted(boolean deleted) {
        realmSet$isDeleted(deleted);
    }

    public String getIs_completed() {
        return realmGet$is_completed();
    }

    public void setIs_completed(String is_completed) {
        realmSet$is_completed(is_completed);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public boolean isHeaderVisible() {
        return realmGet$isHeaderVisible();
    }

    public void setHeaderVisible(boolean headerVisible) {
        realmSet$isHeaderVisible(headerVisible);
    }

    public String getNote() {
        return realmGet$note();
    }

    public void setNote(String note) {
        realmSet$note(note);
    }

    public String getOwnerName() {
        return realmGet$ownerName();
    }

    public String getPriceForMaid() {
        return realmGet$priceForMaid();
    }

    public void setPriceForMaid(String priceForMaid) {
        realmSet$priceForMaid(priceForMaid);
    }

    /**
     * setAttribute reaches this setter through the JobKeys.OwnerFirstName key, so the stored value
     * is whatever that key carries.
     */
    public void setOwnerName(String ownerName) {
        realmSet$ownerName(ownerName);
    }

    /**
     * Each realmGet$/realmSet$ method below reads or writes its field directly, and these are the
     * only methods that touch the fields, so any change to how a value is stored belongs here.
     */
    @Override
    public String realmGet$acuityId() {
        return acuityId;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public String realmGet$id() {
        return id;
    }

    @Override
    public boolean realmGet$isDeleted() {
        return isDeleted;
    }

    @Override
    public boolean realmGet$isHeaderVisible() {
        return isHeaderVisible;
    }

    @Override
    public String realmGet$is_completed() {
        return is_completed;
    }

    @Override
    public String realmGet$is_confirmed() {
        return is_confirmed;
    }

    @Override
    public String realmGet$jobType() {
        return jobType;
    }

    @Override
    public String realmGet$note() {
        return note;
    }

    @Override
    public String realmGet$ownerName() {
        return ownerName;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public String realmGet$price() {
        return price;
    }

    @Override
    public String realmGet$priceForMaid() {
        return priceForMaid;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$acuityId(String acuityId) {
        this.acuityId = acuityId;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public void realmSet$id(String id) {
        this.id = id;
    }

    @Override
    public void realmSet$isDeleted(boolean isDeleted) {
        this.isDeleted = isDeleted;
    }

    @Override
    public void realmSet$isHeaderVisible(boolean isHeaderVisible) {
        this.isHeaderVisible = isHeaderVisible;
    }

    @Override
    public void realmSet$is_completed(String is_completed) {
        this.is_completed = is_completed;
    }

    @Override
    public void realmSet$is_confirmed(String is_confirmed) {
        this.is_confirmed = is_confirmed;
    }

    @Override
    public void realmSet$jobType(String jobType) {
        this.jobType = jobType;
    }

    @Override
    public void realmSet$note(String note) {
        this.note = note;
    }

    @Override
    public void realmSet$ownerName(String ownerName) {
        this.ownerName = ownerName;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public void realmSet$price(String price) {
        this.price = price;
    }

    @Override
    public void realmSet$priceForMaid(String priceForMaid) {
        this.priceForMaid = priceForMaid;
    }

    @Override
    public void realmSet$time(String time) {
        this.time = time;
    }
}
