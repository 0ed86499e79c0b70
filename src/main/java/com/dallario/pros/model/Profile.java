/*
 * Holds one profile record as a Realm-persisted object, with every column kept as a String.
 * Callers either use the typed getters and setters directly, or feed column/value pairs to
 * setAttribute, which matches the column name against UserKey constants and forwards the value to
 * the matching setter. Each field has exactly one getter and one setter, and neither does any
 * conversion or checking. Because the object extends RealmObject, writes to an instance that Realm
 * manages have to happen inside a write transaction. The primary key ties each instance to a
 * single stored row.
 */
package com.dallario.pros.model;

import com.dallario.pros.utility.UserKey;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

/**
 * Realm stores each non-static field below as a column of this model. Realm needs a public
 * no-argument constructor, and the implicit default constructor provides it because none is
 * declared.
 */
public class Profile extends RealmObject {
    /**
     * Realm enforces a unique value for this field across all stored profiles. Realm also rejects
     * changing it on an object it already manages, so set it before the object is inserted.
     */
    @PrimaryKey
    private String CUSTOMMODULE1_ID;
    /**
     * Every field is a String, including yes/no answers, times and counters, so any typed use must
     * parse the text at the point of use.
     */
    private String MaidsName;
    private String CustomModule1Name;
    private String SMOWNERID;
    private String CustomModule1Owner;
    private String Email;
    private String SMCREATORID;
    private String CreatedBy;
    /**
     * MODIFIEDBY and ModifiedBy differ only in letter case. Java treats them as two separate
     * fields, so they are stored and set independently, and neither one mirrors the other.
     */
    private String MODIFIEDBY;
    private String ModifiedBy;
    /**
     * The three time fields hold whatever text the caller supplies. Nothing here parses, orders or
     * compares them as dates.
     */
    private String CreatedTime;
    private String ModifiedTime;
    private String LastActivityTime;
    private String StreetAddress;
    private String City;
    /**
     * The answers to the form questions from here onward are free text. Nothing here limits them
     * to a set of allowed values such as yes or no.
     */
    private String Doyouhaveacar;
    private String AreyoulegallyeligibletoworkintheUS;
    private String MobileNumber;
    private String Doyouhavepaidcleaningexperience;
    private String ZipCode;
    private String LastName;
    private String FirstName;
    private String Doyouhaveorarewillingtoobtainallrecom;
    private String IAgreewithServiceProfessionalAgreement;
    private String RoutingNumber;
    private String AccountNumber;
    private String SocialSecurityNumber;
    private String BankName;
    private String RecordStatus;
    private String Location;
    private String IconsenttoBackgroundCheck;
    private String DateOfBirth;
    /**
     * There is one field for each weekday, declared out of calendar order. Each one is read and
     * written only through its own getter and setter, so the declaration order has no effect.
     */
    private String Sunday;
    private String Monday;
    private String Thursday;
    private String Tuesday;
    private String Friday;
    private String Wednesday;
    private String Saturday;
    private String JobTypes;
    /**
     * State_ID and State are separate columns. Setting one never updates the other, so callers
     * that change one must keep the two consistent themselves.
     */
    private String State_ID;
    private String State;
    private String Platform;
    private String IAgreetotheNonCompeteAgreement;
    private String Password;
    private String Username;
    private String Whatisyourexpectedhourlyrate;
    private String IsApproved;
    /**
     * This counter is stored as text. Incrementing it means parsing it, adding one and writing the
     * new string back through setCancelledJobCounter.
     */
    private String CancelledJobCounter;

    /**
     * Copies one named value into the matching field, for example setAttribute(UserKey.City,
     * "Austin") ends up calling setCity("Austin"). It uses the setters rather than assigning
     * fields, so on a managed instance each call is a Realm write and must run inside a write
     * transaction.
     */
    public void setAttribute(String column, String value){
        // A String switch matches by equals(), so column names must match the UserKey constants
        // exactly, including case. A null column throws NullPointerException. With no default
        // branch, a name that matches no case is silently ignored and no field changes.
        switch (column){
            /** Basic Info**/
            case UserKey.CUSTOMMODULE1_ID :
                // Passing the primary-key column here for an object Realm already manages fails,
                // because Realm does not allow a managed object's primary key to change. Use this
                // branch only on an unmanaged instance.
                setCUSTOMMODULE1_ID(value);
                break;
            case UserKey.MaidsName :
                setMaidsName(value);
                break;
            case UserKey.CustomModule1Name :
                setCustomModule1Name(value);
                break;
            case UserKey.SMOWNERID :
                setSMOWNERID(value);
                break;
            case UserKey.CustomModule1Owner :
                setCustomModule1Owner(value);
                break;
            case UserKey.Email :
                setEmail(value);
                break;
            case UserKey.SMCREATORID :
                setSMCREATORID(value);
                break;
            case UserKey.CreatedBy :
                setCreatedBy(value);
                break;
            case UserKey.MODIFIEDBY :
                // This case and the next one only work if UserKey.MODIFIEDBY and
                // UserKey.ModifiedBy hold different strings. Two identical case labels in one
                // switch do not compile.
                setMODIFIEDBY(value);
                break;
            case UserKey.ModifiedBy :
                setModifiedBy(value);
                break;
            case UserKey.CreatedTime :
                setCreatedTime(value);
                break;
            case UserKey.ModifiedTime :
                setModifiedTime(value);
                break;
            case UserKey.LastActivityTime :
                setLastActivityTime(value);
                break;
            case UserKey.StreetAddress :
                setStreetAddress(value);
                break;
            case UserKey.City :
                setCity(value);
                break;


            // The blank lines only group the cases visually. Each case ends in break, so exactly
            // one setter runs per call, and the order of the cases does not matter.
            case UserKey.Doyouhaveacar :
                setDoyouhaveacar(value);
                break;
            case UserKey.AreyoulegallyeligibletoworkintheUS :
                setAreyoulegallyeligibletoworkintheUS(value);
                break;
            case UserKey.MobileNumber :
                setMobileNumber(value);
                break;
            case UserKey.Doyouhavepaidcleaningexperience :
                setDoyouhavepaidcleaningexperience(value);
                break;
            case UserKey.ZipCode :
                setZipCode(value);
                break;
            case UserKey.LastName :
                setLastName(value);
                break;
            case UserKey.FirstName :
                setFirstName(value);
                break;
            case UserKey.Doyouhaveorarewillingtoobtainallrecom :
                setDoyouhaveorarewillingtoobtainallrecom(value);
                break;
            case UserKey.IAgreewithServiceProfessionalAgreement :
                setIAgreewithServiceProfessionalAgreement(value);
                break;
            case UserKey.RoutingNumber :
                setRoutingNumber(value);
                break;
            case UserKey.AccountNumber :
                setAccountNumber(value);
                break;
            case UserKey.SocialSecurityNumber :
                setSocialSecurityNumber(value);
                break;
            case UserKey.BankName :
                setBankName(value);
                break;
            case UserKey.RecordStatus :
                setRecordStatus(value);
                break;
            case UserKey.Location :
                setLocation(value);
                break;
            case UserKey.IconsenttoBackgroundCheck :
                setIconsenttoBackgroundCheck(value);
                break;


            // Date of birth is set as plain text, just like the other columns, with no format or
            // range check.
            case UserKey.DateOfBirth :
                setDateOfBirth(value);
                break;
            case UserKey.Sunday :
                setSunday(value);
                break;
            case UserKey.Monday :
                setMonday(value);
                break;
            case UserKey.Thursday :
                setThursday(value);
                break;
            case UserKey.Tuesday :
                setTuesday(value);
                break;
            case UserKey.Friday :
                setFriday(value);
                break;
            case UserKey.Wednesday :
                setWednesday(value);
                break;
            case UserKey.Saturday :
                setSaturday(value);
                break;
            case UserKey.JobTypes :
                setJobTypes(value);
                break;
            case UserKey.State_ID :
                setState_ID(value);
                break;
            case UserKey.State :
                setState(value);
                break;
            case UserKey.Platform :
                setPlatform(value);
                break;
            case UserKey.IAgreetotheNonCompeteAgreement :
                setIAgreetotheNonCompeteAgreement(value);
                break;
            case UserKey.Password :
                setPassword(value);
                break;
            case UserKey.Username :
                setUsername(value);
                break;
            case UserKey.Whatisyourexpectedhourlyrate :
                setWhatisyourexpectedhourlyrate(value);
                break;
            case UserKey.IsApproved :
                setIsApproved(value);
                break;
            // This is the last mapped column. A new field needs both a UserKey constant and a case
            // here, or setAttribute will skip it without any error.
            case UserKey.CancelledJobCounter :
                setCancelledJobCounter(value);
                break;
        }

    }




    /**
     * On a managed instance this reads the value from the stored row. It returns null while the
     * key has never been set.
     */
    public String getCUSTOMMODULE1_ID() {
        return CUSTOMMODULE1_ID;
    }

    /**
     * Assigns the primary key. Realm accepts this only before the object is managed.
     */
    public void setCUSTOMMODULE1_ID(String CUSTOMMODULE1_ID) {
        this.CUSTOMMODULE1_ID = CUSTOMMODULE1_ID;
    }

    public String getMaidsName() {
        return MaidsName;
    }

    public void setMaidsName(String maidsName) {
        MaidsName = maidsName;
    }

    public String getCustomModule1Name() {
        return CustomModule1Name;
    }

    public void setCustomModule1Name(String customModule1Name) {
        CustomModule1Name = customModule1Name;
    }

    public String getSMOWNERID() {
        return SMOWNERID;
    }

    public void setSMOWNERID(String SMOWNERID) {
        this.SMOWNERID = SMOWNERID;
    }

    public String getCustomModule1Owner() {
        return CustomModule1Owner;
    }

    public void setCustomModule1Owner(String customModule1Owner) {
        CustomModule1Owner = customModule1Owner;
    }

    public String getEmail() {
        return Email;
    }

    public void setEmail(String email) {
        Email = email;
    }

    public String getSMCREATORID() {
        return SMCREATORID;
    }

    public void setSMCREATORID(String SMCREATORID) {
        this.SMCREATORID = SMCREATORID;
    }

    public String getCreatedBy() {
        return CreatedBy;
    }

    public void setCreatedBy(String createdBy) {
        CreatedBy = createdBy;
    }

    public String getMODIFIEDBY() {
        return MODIFIEDBY;
    }

    /**
     * Writes the upper-case variant only. The mixed-case ModifiedBy column stays unchanged.
     */
    public void setMODIFIEDBY(String MODIFIEDBY) {
        this.MODIFIEDBY = MODIFIEDBY;
    }

    public String getModifiedBy() {
        return ModifiedBy;
    }

    /**
     * Writes the mixed-case variant only. The upper-case MODIFIEDBY column stays unchanged.
     */
    public void setModifiedBy(String modifiedBy) {
        ModifiedBy = modifiedBy;
    }

    /**
     * Returns the stored text exactly as it was set. Nothing here converts it to a time value.
     */
    public String getCreatedTime() {
        return CreatedTime;
    }

    public void setCreatedTime(String createdTime) {
        CreatedTime = createdTime;
    }

    public String getModifiedTime() {
        return ModifiedTime;
    }

    public void setModifiedTime(String modifiedTime) {
        ModifiedTime = modifiedTime;
    }

    public String getLastActivityTime() {
        return LastActivityTime;
    }

    public void setLastActivityTime(String lastActivityTime) {
        LastActivityTime = lastActivityTime;
    }

    public String getStreetAddress() {
        return StreetAddress;
    }

    public void setStreetAddress(String streetAddress) {
        StreetAddress = streetAddress;
    }

    public String getCity() {
        return City;
    }

    public void setCity(String city) {
        City = city;
    }

    public String getDoyouhaveacar() {
        return Doyouhaveacar;
    }

    public void setDoyouhaveacar(String doyouhaveacar) {
        Doyouhaveacar = doyouhaveacar;
    }

    public String getAreyoulegallyeligibletoworkintheUS() {
        return AreyoulegallyeligibletoworkintheUS;
    }

    public void setAreyoulegallyeligibletoworkintheUS(String areyoulegallyeligibletoworkintheUS) {
        AreyoulegallyeligibletoworkintheUS = areyoulegallyeligibletoworkintheUS;
    }

    public String getMobileNumber() {
        return MobileNumber;
    }

    public void setMobileNumber(String mobileNumber) {
        MobileNumber = mobileNumber;
    }

    public String getDoyouhavepaidcleaningexperience() {
        return Doyouhavepaidcleaningexperience;
    }

    public void setDoyouhavepaidcleaningexperience(String doyouhavepaidcleaningexperience) {
        Doyouhavepaidcleaningexperience = doyouhavepaidcleaningexperience;
    }

    public String getZipCode() {
        return ZipCode;
    }

    public void setZipCode(String zipCode) {
        ZipCode = zipCode;
    }

    public String getLastName() {
        return LastName;
    }

    public void setLastName(String lastName) {
        LastName = lastName;
    }

    public String getFirstName() {
        return FirstName;
    }

    public void setFirstName(String firstName) {
        FirstName = firstName;
    }

    public String getDoyouhaveorarewillingtoobtainallrecom() {
        return Doyouhaveorarewillingtoobtainallrecom;
    }

    public void setDoyouhaveorarewillingtoobtainallrecom(String doyouhaveorarewillingtoobtainallrecom) {
        Doyouhaveorarewillingtoobtainallrecom = doyouhaveorarewillingtoobtainallrecom;
    }

    public String getIAgreewithServiceProfessionalAgreement() {
        return IAgreewithServiceProfessionalAgreement;
    }

    public void setIAgreewithServiceProfessionalAgreement(String IAgreewithServiceProfessionalAgreement) {
        this.IAgreewithServiceProfessionalAgreement = IAgreewithServiceProfessionalAgreement;
    }

    public String getRoutingNumber() {
        return RoutingNumber;
    }

    public void setRoutingNumber(String routingNumber) {
        RoutingNumber = routingNumber;
    }

    public String getAccountNumber() {
        return AccountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        AccountNumber = accountNumber;
    }

    public String getSocialSecurityNumber() {
        return SocialSecurityNumber;
    }

    /**
     * Stores the value as given, with no formatting or validation. Like every setter here, it
     * needs a write transaction when the instance is managed.
     */
    public void setSocialSecurityNumber(String socialSecurityNumber) {
        SocialSecurityNumber = socialSecurityNumber;
    }

    public String getBankName() {
        return BankName;
    }

    public void setBankName(String bankName) {
        BankName = bankName;
    }

    public String getRecordStatus() {
        return RecordStatus;
    }

    public void setRecordStatus(String recordStatus) {
        RecordStatus = recordStatus;
    }

    public String getLocation() {
        return Location;
    }

    public void setLocation(String location) {
        Location = location;
    }

    public String getIconsenttoBackgroundCheck() {
        return IconsenttoBackgroundCheck;
    }

    public void setIconsenttoBackgroundCheck(String iconsenttoBackgroundCheck) {
        IconsenttoBackgroundCheck = iconsenttoBackgroundCheck;
    }

    /**
     * Returns the raw text. Callers that compute an age or compare dates must parse it first.
     */
    public String getDateOfBirth() {
        return DateOfBirth;
    }

    public void setDateOfBirth(String dateOfBirth) {
        DateOfBirth = dateOfBirth;
    }

    /**
     * Each weekday getter returns its own column only, so reading a full week takes seven separate
     * calls.
     */
    public String getSunday() {
        return Sunday;
    }

    public void setSunday(String sunday) {
        Sunday = sunday;
    }

    public String getMonday() {
        return Monday;
    }

    public void setMonday(String monday) {
        Monday = monday;
    }

    public String getThursday() {
        return Thursday;
    }

    public void setThursday(String thursday) {
        Thursday = thursday;
    }

    public String getTuesday() {
        return Tuesday;
    }

    public void setTuesday(String tuesday) {
        Tuesday = tuesday;
    }

    public String getFriday() {
        return Friday;
    }

    public void setFriday(String friday) {
        Friday = friday;
    }

    public String getWednesday() {
        return Wednesday;
    }

    public void setWednesday(String wednesday) {
        Wednesday = wednesday;
    }

    public String getSaturday() {
        return Saturday;
    }

    public void setSaturday(String saturday) {
        Saturday = saturday;
    }

    public String getJobTypes() {
        return JobTypes;
    }

    public void setJobTypes(String jobTypes) {
        JobTypes = jobTypes;
    }

    public String getState_ID() {
        return State_ID;
    }

    /**
     * Changes only the identifier column. State keeps its previous value.
     */
    public void setState_ID(String state_ID) {
        State_ID = state_ID;
    }

    public String getState() {
        return State;
    }

    public void setState(String state) {
        State = state;
    }

    public String getPlatform() {
        return Platform;
    }

    public void setPlatform(String platform) {
        Platform = platform;
    }

    public String getIAgreetotheNonCompeteAgreement() {
        return IAgreetotheNonCompeteAgreement;
    }

    public void setIAgreetotheNonCompeteAgreement(String IAgreetotheNonCompeteAgreement) {
        this.IAgreetotheNonCompeteAgreement = IAgreetotheNonCompeteAgreement;
    }

    public String getPassword() {
        return Password;
    }

    /**
     * Stores the value exactly as passed in. This method does not transform it in any way.
     */
    public void setPassword(String password) {
        Password = password;
    }

    public String getUsername() {
        return Username;
    }

    public void setUsername(String username) {
        Username = username;
    }

    public String getWhatisyourexpectedhourlyrate() {
        return Whatisyourexpectedhourlyrate;
    }

    public void setWhatisyourexpectedhourlyrate(String whatisyourexpectedhourlyrate) {
        Whatisyourexpectedhourlyrate = whatisyourexpectedhourlyrate;
    }

    /**
     * Returns the approval flag as text, so callers test it by comparing strings, not by reading a
     * boolean.
     */
    public String getIsApproved() {
        return IsApproved;
    }

    public void setIsApproved(String isApproved) {
        IsApproved = isApproved;
    }

    /**
     * Returns null until a value has been set, so parsing the result needs a null check.
     */
    public String getCancelledJobCounter() {
        return CancelledJobCounter;
    }

    /**
     * Replaces the whole counter string. Several writers updating it from stale copies can
     * overwrite each other, so read the current value and write the new one within the same
     * transaction.
     */
    public void setCancelledJobCounter(String cancelledJobCounter) {
        CancelledJobCounter = cancelledJobCounter;
    }

}
