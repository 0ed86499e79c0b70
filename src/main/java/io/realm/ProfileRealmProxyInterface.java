/*
 * Declares accessor pairs for a profile in which every field is typed String: identifiers,
 * timestamps, personal and address details, bank details, weekly day entries and questionnaire
 * answers. Each realmGet$ reader is matched by a realmSet$ writer of the same String type. Because
 * nothing here is numeric or boolean, callers convert values themselves whenever they need counts,
 * flags, dates or rates.
 */
package io.realm;

public interface ProfileRealmProxyInterface {
    /**
     * Names keep their exact casing and underscores, as in CUSTOMMODULE1_ID; renaming a field
     * means renaming both its realmGet$ and realmSet$ methods.
     */
    public String realmGet$CUSTOMMODULE1_ID();
    public void realmSet$CUSTOMMODULE1_ID(String value);
    public String realmGet$CreatedBy();
    public void realmSet$CreatedBy(String value);
    /**
     * CreatedTime, ModifiedTime and LastActivityTime are plain Strings, so ordering them by time
     * depends on how the text is formatted.
     */
    public String realmGet$CreatedTime();
    public void realmSet$CreatedTime(String value);
    public String realmGet$CustomModule1Owner();
    public void realmSet$CustomModule1Owner(String value);
    public String realmGet$ModifiedBy();
    public void realmSet$ModifiedBy(String value);
    public String realmGet$ModifiedTime();
    public void realmSet$ModifiedTime(String value);
    public String realmGet$RecordStatus();
    public void realmSet$RecordStatus(String value);
    public String realmGet$SMCREATORID();
    public void realmSet$SMCREATORID(String value);
    public String realmGet$SMOWNERID();
    public void realmSet$SMOWNERID(String value);
    public String realmGet$LastActivityTime();
    public void realmSet$LastActivityTime(String value);
    /**
     * MODIFIEDBY is a separate field from ModifiedBy above; the names differ only in case, and
     * Java treats them as two distinct accessor pairs.
     */
    public String realmGet$MODIFIEDBY();
    public void realmSet$MODIFIEDBY(String value);
    public String realmGet$CustomModule1Name();
    public void realmSet$CustomModule1Name(String value);
    public String realmGet$DateOfBirth();
    public void realmSet$DateOfBirth(String value);
    public String realmGet$Email();
    public void realmSet$Email(String value);
    public String realmGet$FirstName();
    public void realmSet$FirstName(String value);
    public String realmGet$LastName();
    public void realmSet$LastName(String value);
    public String realmGet$Location();
    public void realmSet$Location(String value);
    public String realmGet$MaidsName();
    public void realmSet$MaidsName(String value);
    public String realmGet$MobileNumber();
    public void realmSet$MobileNumber(String value);
    public String realmGet$Password();
    public void realmSet$Password(String value);
    public String realmGet$SocialSecurityNumber();
    public void realmSet$SocialSecurityNumber(String value);
    public String realmGet$Username();
    public void realmSet$Username(String value);
    public String realmGet$State_ID();
    public void realmSet$State_ID(String value);
    public String realmGet$BankName();
    public void realmSet$BankName(String value);
    public String realmGet$AccountNumber();
    public void realmSet$AccountNumber(String value);
    /**
     * IsApproved is a String rather than a boolean, so an approval check has to compare text.
     */
    public String realmGet$IsApproved();
    public void realmSet$IsApproved(String value);
    public String realmGet$RoutingNumber();
    public void realmSet$RoutingNumber(String value);
    /**
     * CancelledJobCounter is held as a String; incrementing it means parsing it to a number and
     * writing the result back through realmSet$CancelledJobCounter.
     */
    public String realmGet$CancelledJobCounter();
    public void realmSet$CancelledJobCounter(String value);
    public String realmGet$Platform();
    public void realmSet$Platform(String value);
    /**
     * The seven weekday fields run Sunday to Thursday, then Saturday before Friday; the order of
     * declarations has no effect on which day each accessor reads.
     */
    public String realmGet$Sunday();
    public void realmSet$Sunday(String value);
    public String realmGet$Monday();
    public void realmSet$Monday(String value);
    public String realmGet$Tuesday();
    public void realmSet$Tuesday(String value);
    public String realmGet$Wednesday();
    public void realmSet$Wednesday(String value);
    public String realmGet$Thursday();
    public void realmSet$Thursday(String value);
    public String realmGet$Saturday();
    public void realmSet$Saturday(String value);
    public String realmGet$Friday();
    public void realmSet$Friday(String value);
    public String realmGet$StreetAddress();
    public void realmSet$StreetAddress(String value);
    public String realmGet$City();
    public void realmSet$City(String value);
    public String realmGet$State();
    public void realmSet$State(String value);
    public String realmGet$ZipCode();
    public void realmSet$ZipCode(String value);
    /**
     * This and the following fields store agreement and questionnaire answers as Strings, so a yes
     * or no answer is kept as text, not as a boolean.
     */
    public String realmGet$IconsenttoBackgroundCheck();
    public void realmSet$IconsenttoBackgroundCheck(String value);
    public String realmGet$IAgreewithServiceProfessionalAgreement();
    public void realmSet$IAgreewithServiceProfessionalAgreement(String value);
    public String realmGet$JobTypes();
    public void realmSet$JobTypes(String value);
    public String realmGet$AreyoulegallyeligibletoworkintheUS();
    public void realmSet$AreyoulegallyeligibletoworkintheUS(String value);
    public String realmGet$IAgreetotheNonCompeteAgreement();
    public void realmSet$IAgreetotheNonCompeteAgreement(String value);
    public String realmGet$Doyouhaveacar();
    public void realmSet$Doyouhaveacar(String value);
    public String realmGet$Doyouhavepaidcleaningexperience();
    public void realmSet$Doyouhavepaidcleaningexperience(String value);
    /**
     * The expected hourly rate is text too, so any rate arithmetic needs the caller to parse it
     * first.
     */
    public String realmGet$Whatisyourexpectedhourlyrate();
    public void realmSet$Whatisyourexpectedhourlyrate(String value);
    public String realmGet$Doyouhaveorarewillingtoobtainallrecom();
    public void realmSet$Doyouhaveorarewillingtoobtainallrecom(String value);
}
