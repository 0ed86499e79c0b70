/*
 * Realm and Jackson model of an appointment. The annotations let Jackson skip unknown JSON keys
 * and drop null values when writing, while @PrimaryKey on id lets Realm hold one row per
 * appointment. Each persisted field has a realmGet$/realmSet$ pair required by
 * JobRealmProxyInterface, and the public getters and setters delegate to those pairs rather than
 * to the fields. Some fields have no public accessor and are reachable only through their pair:
 * calendarID, endTime, category, lastName, confirmationPage, calendar, canClientCancel,
 * canClientReschedule, duration, paid, latitude, longitude, timezone and certificate.
 */
package com.dallario.pros.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonInclude;

import io.realm.JobRealmProxyInterface;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * An open appointment of the scheduling service, read by Jackson and cached in Realm by
 * JobListingFragment. The header and payout fields are filled by the app, not the service.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
@JsonInclude(JsonInclude.Include.NON_NULL)
public class Job extends RealmObject implements JobRealmProxyInterface {

    /**
     * Realm keeps one Job per id: copyToRealmOrUpdate with a stored id replaces that row, while
     * copyToRealm with a taken id throws.
     */
    @PrimaryKey
    private long id;
    private String type;
    private String datetime;
    private int appointmentTypeID;
    /**
     * Declared boolean; it is read or written only through realmGet$calendarID and
     * realmSet$calendarID.
     */
    private boolean calendarID;
    /**
     * The money values use different types. amountPaid and price are floats, so 12.5 keeps its
     * fraction; totalPayOut is an int that cannot; and paid is text.
     */
    private float amountPaid;
    /**
     * date, time, endTime, datetime, timezone and dateCreated are stored as the text received, so
     * ordering or comparing them works on strings, not on time values.
     */
    private String date;
    private String endTime;
    private String time;
    private String category;
    private String firstName;
    private String lastName;
    private String phone;
    private String email;
    private String address;
    /**
     * isHeaderVisible and header_text are plain stored fields; nothing here computes them from the
     * other fields.
     */
    private boolean isHeaderVisible;
    private String header_text;
    private String confirmationPage;
    private String notes;
    /**
     * Form has no primary key, so each time a Job is copied into Realm its forms are stored as new
     * Form and FormValue rows rather than matched to old ones.
     */
    private RealmList<Form> forms;
    private String calendar;
    /**
     * Both flags stay false when the JSON leaves them out, since that is the boolean default.
     */
    private boolean canClientCancel;
    private boolean canClientReschedule;
    private String duration;
    private float price;
    private String paid;
    private long latitude;
    private long longitude;
    private int totalPayOut;
    private String timezone;
    private String dateCreated;
    private String location;
    private String certificate;


    /**
     * Public accessors delegate to realmGet$/realmSet$ because, on a managed Job, Realm's
     * generated subclass overrides those methods to use the stored row. The plain fields hold data
     * only on an unmanaged copy.
     */
    public long getId() {
        return realmGet$id();
    }

    /**
     * On a managed Job this and every other setter must run inside a Realm write transaction, or
     * Realm throws.
     */
    public void setId(long id) {
        realmSet$id(id);
    }

    public String getType() {
        return realmGet$type();
    }

    public void setType(String type) {
        realmSet$type(type);
    }

    /**
     * datetime has a setter but no public getter; it is read back only through realmGet$datetime.
     */
    public void setDatetime(String datetime) {
        realmSet$datetime(datetime);
    }

    public int getAppointmentTypeID() {
        return realmGet$appointmentTypeID();
    }

    public void setAppointmentTypeID(int appointmentTypeID) {
        realmSet$appointmentTypeID(appointmentTypeID);
    }

    /**
     * Gives 0 on an unmanaged Job until a value is set, as float fields default to 0.
     */
    public float getAmountPaid() {
        return realmGet$amountPaid();
    }

    public void setAmountPaid(float amountPaid) {
        realmSet$amountPaid(amountPaid);
    }

    public String getDate() {
        return realmGet$date();
    }

    public void setDate(String date) {
        realmSet$date(date);
    }

    public String getTime() {
        return realmGet$time();
    }

    public void setTime(String time) {
        realmSet$time(time);
    }

    public String getFirstName() {
        return realmGet$firstName();
    }

    public void setFirstName(String firstName) {
        realmSet$firstName(firstName);
    }

    public String getPhone() {
        return realmGet$phone();
    }

    public void setPhone(String phone) {
        realmSet$phone(phone);
    }

    public String getEmail() {
        return realmGet$email();
    }

    public void setEmail(String email) {
        realmSet$email(email);
    }

    public String getAddress() {
        return realmGet$address();
    }

    public void setAddress(String address) {
        realmSet$address(address);
    }

    /**
     * Gives false until the app sets it, since the field's default is false.
     */
    public boolean isHeaderVisible() {
        return realmGet$isHeaderVisible();
    }

    public void setHeaderVisible(boolean isHeaderVisible) {
        realmSet$isHeaderVisible(isHeaderVisible);
    }

    public String getHeader_text() {
        return realmGet$header_text();
    }

    public void setHeader_text(String header_text) {
        realmSet$header_text(header_text);
    }

    public String getNotes() {
        return realmGet$notes();
    }

    public void setNotes(String notes) {
        realmSet$notes(notes);
    }

    /**
     * On a managed Job this returns Realm's live list, so changes to it must also happen inside a
     * write transaction.
     */
    public RealmList<Form> getForms() {
        return realmGet$forms();
    }

    public void setForms(RealmList<Form> forms) {
        realmSet$forms(forms);
    }

    /**
     * price is a float like amountPaid; the two are kept apart and nothing here relates them.
     */
    public float getPrice() {
        return realmGet$price();
    }

    public void setPrice(float price) {
        realmSet$price(price);
    }

    /**
     * Whole-number payout: a computed amount such as 42.75 must be cast to int and is stored as
     * 42.
     */
    public int getTotalPayOut() {
        return realmGet$totalPayOut();
    }

    public void setTotalPayOut(int totalPayOut) {
        realmSet$totalPayOut(totalPayOut);
    }

    public String getDateCreated() {
        return realmGet$dateCreated();
    }

    public void setDateCreated(String dateCreated) {
        realmSet$dateCreated(dateCreated);
    }

    public String getLocation() {
        return realmGet$location();
    }

    public void setLocation(String location) {
        realmSet$location(location);
    }

    /**
     * The realmGet$/realmSet$ pairs from here on implement JobRealmProxyInterface and touch only
     * the plain fields. Adding or renaming a persisted field means adding or renaming its pair
     * too.
     */
    @Override
    public long realmGet$id() {
        return id;
    }

    @Override
    public void realmSet$id(long id) {
        this.id = id;
    }

    @Override
    public String realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$type(String type) {
        this.type = type;
    }

    @Override
    public String realmGet$datetime() {
        return datetime;
    }

    @Override
    public void realmSet$datetime(String datetime) {
        this.datetime = datetime;
    }

    @Override
    public int realmGet$appointmentTypeID() {
        return appointmentTypeID;
    }

    @Override
    public void realmSet$appointmentTypeID(int appointmentTypeID) {
        this.appointmentTypeID = appointmentTypeID;
    }

    @Override
    public boolean realmGet$calendarID() {
        return calendarID;
    }

    @Override
    public void realmSet$calendarID(boolean calendarID) {
        this.calendarID = calendarID;
    }

    @Override
    public float realmGet$amountPaid() {
        return amountPaid;
    }

    @Override
    public void realmSet$amountPaid(float amountPaid) {
        this.amountPaid = amountPaid;
    }

    @Override
    public String realmGet$date() {
        return date;
    }

    @Override
    public void realmSet$date(String date) {
        this.date = date;
    }

    @Override
    public String realmGet$endTime() {
        return endTime;
    }

    @Override
    public void realmSet$endTime(String endTime) {
        this.endTime = endTime;
    }

    @Override
    public String realmGet$time() {
        return time;
    }

    @Override
    public void realmSet$time(String time) {
        this.time = time;
    }

    @Override
    public String realmGet$category() {
        return category;
    }

    @Override
    public void realmSet$category(String category) {
        this.category = category;
    }

    @Override
    public String realmGet$firstName() {
        return firstName;
    }

    @Override
    public void realmSet$firstName(String firstName) {
        this.firstName = firstName;
    }

    /**
     * lastName is stored but has no public accessor; it is read only through this method.
     */
    @Override
    public String realmGet$lastName() {
        return lastName;
    }

    @Override
    public void realmSet$lastName(String lastName) {
        this.lastName = lastName;
    }

    @Override
    public String realmGet$phone() {
        return phone;
    }

    @Override
    public void realmSet$phone(String phone) {
        this.phone = phone;
    }

    @Override
    public String realmGet$email() {
        return email;
    }

    @Override
    public void realmSet$email(String email) {
        this.email = email;
    }

    @Override
    public String realmGet$address() {
        return address;
    }

    @Override
    public void realmSet$address(String address) {
        this.address = address;
    }

    @Override
    public boolean realmGet$isHeaderVisible() {
        return isHeaderVisible;
    }

    @Override
    public void realmSet$isHeaderVisible(boolean isHeaderVisible) {
        this.isHeaderVisible = isHeaderVisible;
    }

    @Override
    public String realmGet$header_text() {
        return header_text;
    }

    @Override
    public void realmSet$header_text(String header_text) {
        this.header_text = header_text;
    }

    @Override
    public String realmGet$confirmationPage() {
        return confirmationPage;
    }

    @Override
    public void realmSet$confirmationPage(String confirmationPage) {
        this.confirmationPage = confirmationPage;
    }

    @Override
    public String realmGet$notes() {
        return notes;
    }

    @Override
    public void realmSet$notes(String notes) {
        this.notes = notes;
    }

    @Override
    public RealmList<Form> realmGet$forms() {
        return forms;
    }

    @Override
    public void realmSet$forms(RealmList<Form> forms) {
        this.forms = forms;
    }

    @Override
    public String realmGet$calendar() {
        return calendar;
    }

    @Override
    public void realmSet$calendar(String calendar) {
        this.calendar = calendar;
    }

    @Override
    public boolean realmGet$canClientCancel() {
        return canClientCancel;
    }

    @Override
    public void realmSet$canClientCancel(boolean canClientCancel) {
        this.canClientCancel = canClientCancel;
    }

    @Override
    public boolean realmGet$canClientReschedule() {
        return canClientReschedule;
    }

    @Override
    public void realmSet$canClientReschedule(boolean canClientReschedule) {
        this.canClientReschedule = canClientReschedule;
    }

    @Override
    public String realmGet$duration() {
        return duration;
    }

    @Override
    public void realmSet$duration(String duration) {
        this.duration = duration;
    }

    @Override
    public float realmGet$price() {
        return price;
    }

    @Override
    public void realmSet$price(float price) {
        this.price = price;
    }

    @Override
    public String realmGet$paid() {
        return paid;
    }

    @Override
    public void realmSet$paid(String paid) {
        this.paid = paid;
    }

    @Override
    public long realmGet$latitude() {
        return latitude;
    }

    @Override
    public void realmSet$latitude(long latitude) {
        this.latitude = latitude;
    }

    @Override
    public long realmGet$longitude() {
        return longitude;
    }

    @Override
    public void realmSet$longitude(long longitude) {
        this.longitude = longitude;
    }

    @Override
    public int realmGet$totalPayOut() {
        return totalPayOut;
    }

    @Override
    public void realmSet$totalPayOut(int totalPayOut) {
        this.totalPayOut = totalPayOut;
    }

    @Override
    public String realmGet$timezone() {
        return timezone;
    }

    @Override
    public void realmSet$timezone(String timezone) {
        this.timezone = timezone;
    }

    @Override
    public String realmGet$dateCreated() {
        return dateCreated;
    }

    @Override
    public void realmSet$dateCreated(String dateCreated) {
        this.dateCreated = dateCreated;
    }

    @Override
    public String realmGet$location() {
        return location;
    }

    @Override
    public void realmSet$location(String location) {
        this.location = location;
    }

    /**
     * certificate, like timezone and confirmationPage above, is reached only through this pair.
     */
    @Override
    public String realmGet$certificate() {
        return certificate;
    }

    @Override
    public void realmSet$certificate(String certificate) {
        this.certificate = certificate;
    }
}
