/*
 * Holds string constants whose values are human-readable field labels: availability days, consent
 * and agreement labels, bank and identity fields, and address parts. Other code sees the values,
 * not the Java names, so each value must match its counterpart character for character wherever it
 * is used. Several entries repeat values from UserKeys under different Java names, but a few of
 * the values differ slightly.
 */
package com.dallario.pros.utility;

public class UserKey {

	public static final String SMCREATORID = "SMCREATORID";
	public static final String CreatedBy = "Created By";
	public static final String SMOWNERID = "SMOWNERID";
	public static final String ModifiedBy = "Modified By";
	public static final String CreatedTime = "Created Time";
	public static final String ModifiedTime = "Modified Time";
	public static final String RecordStatus = "Record Status";
	public static final String Location = "Location";
	public static final String LastActivityTime = "Last Activity Time";
	/**
	 * The field is named ratting but holds "Ratings"; code refers to the field name, while any
	 * lookup sees the value.
	 */
	public static final String ratting = "Ratings";
	/**
	 * Unlike most entries here, the value has no spaces and equals the Java name.
	 */
	public static final String CancelledJobCounter = "CancelledJobCounter";
	public static final String MODIFIEDBY = "MODIFIEDBY";
	public static final String CUSTOMMODULE1_ID = "CUSTOMMODULE1_ID";
	public static final String CustomModule1Name = "CustomModule1 Name";
	public static final String CustomModule1Owner = "CustomModule1 Owner";
	public static final String Platform = "Platform";
	public static final String Username = "Username";
	public static final String Password = "Password";
	public static final String MaidsName = "Maids Name";
	/**
	 * The value keeps its space before the question mark; trimming or rewording it would give a
	 * different string.
	 */
	public static final String AreyoulegallyeligibletoworkintheUS = "Are you legally eligible to work in the U.S. ?";
	public static final String Doyouhaveacar = "Do you have a car ?";
	public static final String DateOfBirth = "Date Of Birth";
	public static final String Doyouhavepaidcleaningexperience = "Do you have paid cleaning experience ?";
	public static final String Whatisyourexpectedhourlyrate = "What is your expected hourly rate?";
	/**
	 * The value ends at "recom" and is used exactly as written; UserKeys.doNeedRecommendation has
	 * a semicolon where this has a comma, so the two strings are not equal.
	 */
	public static final String Doyouhaveorarewillingtoobtainallrecom = "Do you have, or are willing to obtain all recom";
	public static final String SocialSecurityNumber = "Social Security Number";
	public static final String AccountNumber = "Account Number";
	public static final String BankName = "Bank Name";
	public static final String RoutingNumber = "Routing Number";
	public static final String FirstName = "First Name";
	public static final String LastName = "Last Name";
	public static final String StreetAddress = "Street Address";
	public static final String City = "City";
	public static final String State = "State";
	public static final String ZipCode = "Zip Code";
	public static final String Email = "Email";
	public static final String MobileNumber = "Mobile Number";
	public static final String IsApproved = "Is Approved?";
	/**
	 * Capitalised "Background Check", whereas UserKeys.backgroundCheck is lower case;
	 * String.equals between them returns false.
	 */
	public static final String IconsenttoBackgroundCheck = "I consent to Background Check";
	public static final String IAgreetotheNonCompeteAgreement = "I Agree to the Non-Compete Agreement";
	public static final String IAgreewithServiceProfessionalAgreement = "I Agree with Service Professional Agreement";
	public static final String JobTypes = "Job Types";
	public static final String Monday = "Monday";
	public static final String Tuesday = "Tuesday";
	public static final String Wednesday = "Wednesday";
	public static final String Thursday = "Thursday";
	public static final String Friday = "Friday";
	public static final String Saturday = "Saturday";
	public static final String Sunday = "Sunday";
	public static final String State_ID = "State_ID";

}
