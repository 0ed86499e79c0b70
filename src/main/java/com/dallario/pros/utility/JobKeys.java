/*
 * Key names for job record fields; several contain spaces or a full question, so they must be used
 * character for character.
 */
package com.dallario.pros.utility;

public class JobKeys {
    /**
     * Module name plus _ID, the same form as AppConstant.USER_ID.
     */
    public static final String jobId = "CUSTOMMODULE4_ID";
    public static final String Time = "Time";
    public static final String Enter_your_address = "Enter your address";
    public static final String OwnerFirstName = "First Name";
    public static final String priceForMaid = "Price For Maid";
    public static final String Phone = "Phone";
    /**
     * Same text as AppConstant.JobCompleted and AppConstant.JobConfirmed.
     */
    public static final String JobCompleted = "JobCompleted";
    public static final String JobConfirmed = "JobConfirmed";
    public static final String Date = "Date";
    public static final String Job_Type = "Job Type";
    public static final String email = "Email";
    public static final String Acuity_Id = "Acuity Id";
    public static final String Price = "Price";
    public static final String NOTE = "What is your goal for this appointment?";
}
