/*
 * Holds in one Realm-stored record every answer a professional gives during sign-up: name and
 * contact details, address, work area and location, job type, four yes-or-no answers, a maximum
 * rate, and a start and end time for each weekday. The steps read and write it only through plain
 * getters and setters, so each field stands alone and no setter checks or derives anything.
 * Because the class extends RealmObject, a copy that Realm manages can change only inside a write
 * transaction. A copy built with new behaves as an ordinary Java object until it is stored.
 */
package com.dallario.pros.model;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * The one sign-up record the SignUp steps fill in turn. Strings start empty, so the steps can test
 * their length without a null check.
 */
public class User extends RealmObject {

    /**
     * As the primary key, id lets Realm store at most one User per value. Every step that looks
     * the record up by the same id therefore reaches the same row.
     */
    @PrimaryKey
    private int id;
    /**
     * Every String field starts non-null so the steps can test its length at once. That holds only
     * while callers never pass null to a setter.
     */
    private String firstName = "";
    private String lastName = "";
    private String emailAddress = "";
    private String mobileNumber = "";
    private String password = "";
    private String address1 = "";
    private String address2 = "";
    private String city = "";
    private String zipCode = "";
    /**
     * Work area, work location and job type are free text here. Nothing in this class limits them
     * to a set of values.
     */
    private String workArea = "";
    private String workLocation = "";
    private String jobType = "";
    /**
     * The four yes-or-no answers default to false. An untouched record therefore reads as no
     * experience, no permit, no car and no supplies needed.
     */
    private boolean cleaningExperience;
    private boolean haveWorkPermit;
    private boolean haveCar;
    private boolean needSupplies;
    /**
     * Stays 0 until a step sets it. The class keeps no unit or range for it.
     */
    private int maxRate;
    /**
     * Availability is one start string and one end string per weekday, Monday to Sunday. Both stay
     * empty for a day until set, and nothing here parses them or ties the end to the start.
     */
    private String monStartTime = "";
    private String monEndTime = "";
    private String tueStartTime = "";
    private String tueEndTime = "";
    private String wedStartTime = "";
    private String wedEndTime = "";
    private String thuStartTime = "";
    private String thuEndTime = "";
    private String friStartTime = "";
    private String friEndTime = "";
    private String satStartTime = "";
    private String satEndTime = "";
    private String sunStartTime = "";
    private String sunEndTime = "";

    /**
     * Realm needs a public no-argument constructor to build the objects it reads back. The id then
     * stays 0.
     */
    public User() {
    }

    /**
     * Gives the record its key before it is stored. Realm does not let a managed object's primary
     * key change, so choose the key here.
     */
    public User(int id) {
        this.id = id;
    }

    public String getFirstName() {
        return firstName;
    }

    /**
     * Like every setter in this class, this one only stores the value, with no trimming or checks.
     * Callers must validate first and must not pass null.
     */
    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getEmailAddress() {
        return emailAddress;
    }

    public void setEmailAddress(String emailAddress) {
        this.emailAddress = emailAddress;
    }

    public String getMobileNumber() {
        return mobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        this.mobileNumber = mobileNumber;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getAddress1() {
        return address1;
    }

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public String getAddress2() {
        return address2;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getZipCode() {
        return zipCode;
    }

    public void setZipCode(String zipCode) {
        this.zipCode = zipCode;
    }

    public String getWorkArea() {
        return workArea;
    }

    public void setWorkArea(String workArea) {
        this.workArea = workArea;
    }

    public String getWorkLocation() {
        return workLocation;
    }

    public void setWorkLocation(String workLocation) {
        this.workLocation = workLocation;
    }

    public String getJobType() {
        return jobType;
    }

    public void setJobType(String jobType) {
        this.jobType = jobType;
    }

    public boolean isCleaningExperience() {
        return cleaningExperience;
    }

    public void setCleaningExperience(boolean cleaningExperience) {
        this.cleaningExperience = cleaningExperience;
    }

    public boolean isHaveWorkPermit() {
        return haveWorkPermit;
    }

    public void setHaveWorkPermit(boolean haveWorkPermit) {
        this.haveWorkPermit = haveWorkPermit;
    }

    public boolean isHaveCar() {
        return haveCar;
    }

    public void setHaveCar(boolean haveCar) {
        this.haveCar = haveCar;
    }

    public boolean isNeedSupplies() {
        return needSupplies;
    }

    public void setNeedSupplies(boolean needSupplies) {
        this.needSupplies = needSupplies;
    }

    public int getMaxRate() {
        return maxRate;
    }

    public void setMaxRate(int maxRate) {
        this.maxRate = maxRate;
    }

    public String getMonStartTime() {
        return monStartTime;
    }

    public void setMonStartTime(String monStartTime) {
        this.monStartTime = monStartTime;
    }

    public String getMonEndTime() {
        return monEndTime;
    }

    public void setMonEndTime(String monEndTime) {
        this.monEndTime = monEndTime;
    }

    public String getTueStartTime() {
        return tueStartTime;
    }

    public void setTueStartTime(String tueStartTime) {
        this.tueStartTime = tueStartTime;
    }

    public String getTueEndTime() {
        return tueEndTime;
    }

    public void setTueEndTime(String tueEndTime) {
        this.tueEndTime = tueEndTime;
    }

    public String getWedStartTime() {
        return wedStartTime;
    }

    public void setWedStartTime(String wedStartTime) {
        this.wedStartTime = wedStartTime;
    }

    public String getWedEndTime() {
        return wedEndTime;
    }

    public void setWedEndTime(String wedEndTime) {
        this.wedEndTime = wedEndTime;
    }

    public String getThuStartTime() {
        return thuStartTime;
    }

    public void setThuStartTime(String thuStartTime) {
        this.thuStartTime = thuStartTime;
    }

    public String getThuEndTime() {
        return thuEndTime;
    }

    public void setThuEndTime(String thuEndTime) {
        this.thuEndTime = thuEndTime;
    }

    public String getFriStartTime() {
        return friStartTime;
    }

    public void setFriStartTime(String friStartTime) {
        this.friStartTime = friStartTime;
    }

    public String getFriEndTime() {
        return friEndTime;
    }

    public void setFriEndTime(String friEndTime) {
        this.friEndTime = friEndTime;
    }

    public String getSatStartTime() {
        return satStartTime;
    }

    public void setSatStartTime(String satStartTime) {
        this.satStartTime = satStartTime;
    }

    public String getSatEndTime() {
        return satEndTime;
    }

    public void setSatEndTime(String satEndTime) {
        this.satEndTime = satEndTime;
    }

    public String getSunStartTime() {
        return sunStartTime;
    }

    public void setSunStartTime(String sunStartTime) {
        this.sunStartTime = sunStartTime;
    }

    public String getSunEndTime() {
        return sunEndTime;
    }

    public void setSunEndTime(String sunEndTime) {
        this.sunEndTime = sunEndTime;
    }
}
