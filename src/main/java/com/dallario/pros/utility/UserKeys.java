/*
 * Gives camel-case names to largely the same field labels as UserKey. It adds a few labels found
 * only here: a second street-address line, a terms-and-conditions label and a profile URL label.
 * Several Java names differ from their values, so callers must check which constant they pick.
 */
package com.dallario.pros.utility;

public class UserKeys {

	public final static String SMCREATORID = "SMCREATORID";
	public final static String firstName = "First Name";
	public final static String lastName = "Last Name";
	public final static String location = "Location";
	public final static String wednesday = "Wednesday";
	public final static String jobTypes = "Job Types";
	/**
	 * Lower-case "background check"; String.equals against UserKey.IconsenttoBackgroundCheck
	 * returns false.
	 */
	public final static String backgroundCheck = "I consent to background check";
	public final static String ssn = "Social Security Number";
	public final static String isApproved = "Is Approved?";
	public final static String accountNumber = "Account Number";
	public final static String password = "Password";
	public final static String monday = "Monday";
	public final static String bankName = "Bank Name";
	public final static String sunday = "Sunday";
	public final static String routingNumber = "Routing Number";
	public final static String dob = "Date Of Birth";
	public final static String state = "State";
	public final static String streetAddress = "Street Address";
	/**
	 * Despite the name, the value is "Apt (Optional)", not a variant of "Street Address".
	 */
	public final static String streetAddress2 = "Apt (Optional)";
	public final static String zipCode = "Zip Code";
	public final static String city = "City";
	public final static String email = "Email";
	public final static String recordStatus = "Record Status";
	public final static String TnC = "I Agree with Terms and Conditions.";
	public final static String mobileNumber = "Mobile Number";
	public final static String friday = "Friday";
	public final static String expectedRate = "What is your expected hourly rate?";
	public final static String tuesday = "Tuesday";
	public final static String thursday = "Thursday";
	public final static String platform = "Platform";
	public final static String username = "Username";
	public final static String maidsName = "Maids Name";
	public final static String eligibleWork = "Are you legally eligible to work in the U.S. ?";
	/**
	 * Uses a semicolon where UserKey has a comma, so the two values differ.
	 */
	public final static String doNeedRecommendation = "Do you have; or are willing to obtain all recom";
	public final static String saturday = "Saturday";
	public final static String ncAgreement = "I Agree to the Non-Compete Agreement";
	public final static String doYouHaveCAr = "Do you have a car ?";
	/**
	 * userId holds the same value as UserKey.CUSTOMMODULE1_ID.
	 */
	public final static String userId = "CUSTOMMODULE1_ID";
	public final static String state_ID = "State_ID";
	public final static String Profile_Url = "Profile Url";
	public final static String haveExperiance = "Do you have paid cleaning experience ?";

}
