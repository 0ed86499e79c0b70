/*
 * Holds the app's shared constants in one place: user-facing messages, preference and intent-extra
 * keys, date patterns, request and type codes, remote module and field identifiers, web service
 * URLs, and short JSON fragments kept as literal text. Everything is static final and most values
 * are compile-time constants. The URLs built by concatenation are therefore fixed when the class
 * loads, and nothing here changes at runtime.
 */
package com.dallario.pros.utility;

public class AppConstant {

    /**
     * Ends with an open Service= parameter; URL_FORGOT_PASSWORD, URL_UPLOAD_PROFILE_PIC and
     * URL_SEND_SMS each append their service name to it.
     */
    public static final String DELEGATE_BASE_URL = "https://services.example/mobile/PurifyPros/ContactAppService.php?Service=";

    public static final String PURIFY_AGREEMENT = "Purify Agreement";
    public static final String BLANK = "";
    public static final String CANCEL_JOB_COUNT = "CancelledJobCounter";
    //already exist user if any user email already exist
    public static final String EMAIL_ALREADY_EXIST = "User with same Email already exists.";
    /**
     * A literal JSON fragment; IF_IS_APPROVED and IF_IS_APPROVED2 below differ from it in label
     * and letter case ("approve" versus "Approve"), so any exact, case-sensitive comparison sees
     * all three as different text.
     */
    public static final String IF_IS_APPROVED3 = "{\"val\":\"Is Approved?\",\"content\":\"YES\"}";
    /**
     * Full month name and four-digit year, the same MMMM letters as MMM_dd_yyyy.
     */
    public static final String FULL_MONTH_YEAR = "MMMM yyyy";
    public static final String REGISTRATION_SUCCESS_TITLE = "Your PurifyPros submission has been received.";
    public static final String REGISTRATION_SUCCESS_DESCRIPTION = "It is being submitted  for approval now.you will be notified via email, once your account has been  activated.";
    public static final String YOU_DRAVING_LICENCE_NOT_UPLOADED = "Your driving document not uploaded";
    public static final String PLEASE_WAIT = "Please wait..";
    public static final String PLEASE_ENTER_ANNOUNCEMENT = "Please enter announcement.";
    /**
     * URL_GET_OPEN_JOBS is built from this by appending query parameters that end in an open
     * minDate=.
     */
    public static final String URL_JOBS_BASE_URL = "https://acuityscheduling.com/api/v1/appointments";
    public static final String LAST_EDITED = "Last edited";
    public static final String WANT_TO_ACCEPT = "Want to accept this job?: no";
    /**
     * Spacing matters for fragments like this. Here there is a space after the colon and the code
     * is quoted, while IF_DATA_DUPLICATE and IF_DATA_MISSING have no space and an unquoted number,
     * so each must be matched exactly as written.
     */
    public static final String RECORD_DELETED = "\"code\": \"5000\"";

    /**
     * Keys under which values are stored; changing the text of a key means values saved under the
     * old text are no longer found.
     */
    public static final String KEY_USER_LOGGED_IN = "is_user_logged";
    public static final String KEY_USER_PHONE = "user_phone";
    public static final int INITIAL_USER_ID = 1;
    public static final int NUM_DYNAMIC_URL = -1;
    public static final String IS_DISPLAY_BUTTON = "is_display_button";
    public static final String SELECT_PREFERRED_TASK = "Select preferred tasks";
    public static final String SELECT_AREA = "Select Work Area";
    public static final String SELECT_LOCATION = "Select Work Location";
    public static final String CANNT_EMAIL_ON_THIS_ADDRESS = "Cann't mail on this address";
    public static final String CANNT_CALL_THIS_NUMBER = "Cann't call on this number";
    public static final String YOU_HAVE_SUCCESSFULLY_CANEL_JOB = "You have successfully cancelled the job.";
    public static final String LID = "l_id";
    public static final String COMPLETED = "Job Completed";
    public static final String IS_LATEST_JOB = "is_latest_job";
    public static final String IS_RECCENT = "is_recent";
    /**
     * Method codes 1 to 4, one per HTTP verb named; any code that switches on them relies on these
     * four values staying distinct.
     */
    public static final int METHOD_GET = 1;
    public static final int METHOD_POST = 2;
    public static final int METHOD_PUT = 3;
    public static final int METHOD_DELETE = 4;
    public static final String SUCCESSFULLY_CANCELLED = "Job Successfully Cancelled";
    public static final String NO_JOB_COMPLETED = "No job completed available.";
    public static final int SPLASH_TIME_OUT = 3000;
    public static final int LOCATION_PERMISSION = 101;
    public static final String FAILED_TO_UPDATE_RECORD = "Failed to update record";
    public static final String DONT_ACCEPT = "Don't Accept";
    public static final String CONFIRMATION_REQUIRED = "Confirmation required.";
    /**
     * YES is capitalized while NO is lowercase, and the stored flags SampleBootReceiver compares
     * are lowercase "yes", so YES cannot stand in for that literal.
     */
    public static final String YES = "Yes";
    public static final String NO = "no";
    public static final long JOB_STATUS_FIELD_ID = 2663517L;
    /**
     * Same val/content shape as the approval fragments; the val names match JobConfirmed and
     * JobCompleted at the end of this list and in JobKeys.
     */
    public static final String IF_IS_JOB_CONFIRMED = "{\"val\":\"JobConfirmed\",\"content\":\"yes\"}";
    public static final String IF_IS_JOB_COMPLETED = "{\"val\":\"JobCompleted\",\"content\":\"yes\"}";
    public static final String JOB_SUCCESSFULY_CONFIRMED = "Job Successfully confirmed.";
    public static final String JOB_SUCCESSFULY_COMPLETED = "Job Successfully completed.";
    public static final String JOB_ID = "job_id";
    public static final String STATE_TABLE = "CustomModule3";
    public static final String LOCATION_TABLE = "CustomModule2";
    public static final String ACCEPT = "Accept";
    public static final String CANCEL = "Cancel";
    public static final String NO_JOB_SCHEDULE = "No job scheduled.";
    public static final String NOT_AVAILABLE = "Not Available";
    public static final String IMAGE_PATH = "https://services.example/mobile/PurifyPros/ProfileImages/";
    public static final String PREFERENCE_NAME = "purify_pros_pref";
    public static final String PREFERENCE_KEY_IS_REMEMBER_CREDENTIALS = "is_remember";
    public static final String PREFERENCE_KEY_USERNAME = "username";
    public static final String PREFERENCE_KEY_PASSWORD = "password";
    public static final String PREFERENCE_KEY_USERINFO = "userinfo";
    public static final String PROGRAM_ACCESS_CODE = "program_access_code";
    public static final String USER_ACCESS_KEY = "user_access_key";
    public static final String PROGRAM_ID = "program_id";
    public static final String IMAGE_DIRECTORY_NAME = "PurifyPros";
    public static final String NOT_AVAILABLE1 = BLANK;
    public static final String PRIVATE_FORM = "Private Forms";
    public static final String KEY_USER_TOKEN = "user_token";
    public static final String PAYOUT = "Payout: $";
    /**
     * JOB_TYPE and JOB_DATE are the intent-extra keys that carry a job from
     * SampleAlarmReceiver.setAlarm through its onReceive to SampleSchedulingService; the sender
     * and both readers must use the same key.
     */
    public static final String JOB_TYPE = "job_type";
    public static final String IF_DATA_DUPLICATE = "\"code\":4819";
    public static final String IF_DATA_MISSING = "\"code\":4401";
    /**
     * Date pattern strings in the java.text.SimpleDateFormat letter style: hh is the 12-hour clock
     * and needs a for AM or PM, while HH is the 24-hour clock. 14:05 formats as 02:05 PM with
     * TIME_FORMAT_12 and as 14:05 with TIME_FORMAT_24.
     */
    public static final String DATE_FORMATE_HHmma_DD_MMM_yyyy = "hh:mm a, dd MMM, yyyy";
    public static final String DATE_FORMATEYYYYMMDD = "yyyy-MM-dd";
    public static final String TIME_FORMAT_12 = "hh:mm a";
    public static final String TIME_FORMAT_24 = "HH:mm";
    public static final String JOB_DATE = "job_date";
    public static final String CONTENT = "content";
    /**
     * Only the opening of a JSON object with an id key, not a complete value.
     */
    public static final String JOB_ACCEPTED = "{\"id\"";
    public static final String VAL = "val";
    /**
     * Realm field names that SampleBootReceiver filters on; the query compares them with the
     * lowercase text "yes".
     */
    public static final String IS_COMPLETED = "is_completed";
    public static final String IS_CONFIRMED = "is_confirmed";
    public static final String JobCompleted = "JobCompleted";
    public static final String JobConfirmed = "JobConfirmed";

    public static final String GETTING_STATES = "Getting states...";
    public static final String FILE_UPLOADING = "File uploading..";
    public static final String FILE_UPLOAD_FAILED = "Profile Pic upload failed";
    public static final String GETTING_ANNOUNCEMENT_LIST = "Getting announcements...";
    public static final String UPLOADED_DATE = "Uploaded Date";
    public static final String NO_FILE_ATTACHHED = "No file Attached.";
    public static final String USER_ROLE = "user_role";
    /**
     * A fragment spanning the close of two nested objects and the start of a uri key, not a
     * complete JSON value.
     */
    public static final String LAST_INDEX = "}},\"uri\"";


    /**
     * Fixed notification ids, 101 here and 100 below; posting again with the same id replaces the
     * earlier notification instead of adding one.
     */
    public static final int NOTIFICATION_ID_BIG_IMAGE = 101;
    /**
     * Includes its double quotes, so as text it differs from the bare word.
     */
    public static final String IF_DATA_NOT_AVAILABEL = "\"nodata\"";
    public static final String PLEASE_ENTER_ROUTING_NUMBER = "Please enter routing number";
    public static final String PLEASE_ENTER_VALID_EMAIL = "Please valid enter email.";
    public static final int NOTIFICATION_ID = 100;
    public static final String YOUR_MESSAGE_IS_DELIVERED = "Your message is delivered, Thank you.";
    public static final String MSG_VALID_EMAIL_ADDRESS_REQUIRED = "Please enter valid email address";
    /**
     * These two differ only in the character after the colon, which tells whether the row value is
     * an object or an array.
     */
    public static final String IF_IS_JSON_OBJECT = "\"row\":{";
    public static final String IF_IS_JSON_ARRAY = "\"row\":[";
    public static final String IF_IS_APPROVED2 = "{\"val\":\"Record Status\",\"content\":\"Approve\"}";

    public static final String PLEASE_ENTER_YOUR_BIRTHDATE = "Please enter your birth date";
    public static final String THIS_EMAIL_ALREADY_EXIST = "This email address already registered";
    public static final String PLEASE_ENTER_YOUR_POSTAL_CODE = "Please enter postal code.";
    public static final String PLEASE_ENTER_AVAILABILITY = "Please enter your availability";
    public static final String PLEASE_SELECT_YOUR_JOB_TYPE = "Please select job you like to do.";
    public static final String PLEASE_ENTER_YOUR_WORK_LOCATION = "Please select preferred location.";
    public static final String PLEASE_ENTER_YOUR_WORK_AREA = "Please select preferred work area";
    public static final String PLEASE_ENTER_YOUR_USERNAME = "Please enter your username.";
    public static final String PLEASE_ENTER_YOUR_MOBILE = "Please enter your mobile number";
    public static final String PLEASE_ENTER_YOUR_FIRSTNAME = "Please enter your first name";
    public static final String PLEASE_ENTER_YOUR_LASTNAME = "Please enter your last Name";
    public static final String PLEASE_ENTER_YOUR_PASSWORD = "Please enter your password.";
    public static final String PLEASE_ENTER_YOUR_PERMANENT_ADDRESS = "Please enter your permanent address.";
    public static final String SUCCESSFULLY_ACCEPETED = "Successfully Accepted";
    public static final String USER_SUCCESSFULLY_LOGIN = "User successfully login.";
    public static final String DATA_MISSING = "Unable to populate data, please check if mandatory value is entered correctly.";
    /**
     * The leading space on these two messages and on LENGTH_VALIDATION lets them follow another
     * word directly.
     */
    public static final String REGISTRATION_FAILED = " Registration failed";
    public static final String AUTHENTICATION_FAILED = " Authentication failed";
    public static final String LOGIN_FAILED = "Login failed.. \n Please try again.";
    /**
     * Format string with two %d slots: String.format(LENGTH_VALIDATION, 6, 20) gives " length must
     * be between 6 to 20 character".
     */
    public static final String LENGTH_VALIDATION = " length must be between %d to %d character";


    public static final String RESPONSE = "response";
    public static final String TOKEN = "token";
    public static final String SUCCESS = "success";
    public static final String FAILURE = "failed";
    public static final String NO_SUCH_USER_AVAILEBLE = "Invalid email address or password";
    public static final String IS_USER_VERIFIED = "is_user_verified";
    public static final String PLEASE_WAIT_UNTILL_VERIFIED_YOU_ACCOUNT = "Please wait until your account has been verified by us ";
    public static final String REGISTRATION_COMPLETE = "registrationComplete";
    public static final String PUSH_NOTIFICATION = "pushNotification";
    public static final String GETTING_PROGRAM_LIST = "Getting program list...";
    public static final String NOT_VALID_FILE = "Empty or Not valida file format";
    public static final String CHECKING_EMAIL_AVAILABLE = "Please Wait...Checking email address availability.";
    public static final String AUTHENTICATING = "Authenticating...";
    public static final String PASSWORD_RESETTING = "Password resetting.";
    public static final String CONNECTION_TIME_OUT = "Connection time out, please try again.";
    public static final String INTERNET_CONNECTION_MESSAGE = "Make sure network connection is ON.";
    public static final String UNAUTHORISED = "Unauthorised, Please Login again and try.";
    /**
     * Has a space after the colon, like RECORD_DELETED; text written without that space would not
     * contain this exact fragment.
     */
    public static final String UNAUTHORISED_401 = "\"status_code\": 401";
    public static final String SENDINF_EMAIL_PLEASE_WAIT = "Sending email please wait.";
    public static final String WORK_IN_PROGRESS = "Work in progress.. baby.";
    public static final String IF_IS_APPROVED = "{\"val\":\"Record Status\",\"content\":\"approve\"}";
    public static final String FL = "FL";
    public static final String EEEE = "EEEE";
    /**
     * Four M letters mean the full month name, and there is no space after the comma;
     * SampleBootReceiver passes this pattern to getDiffTime with each stored job date.
     */
    public static final String MMM_dd_yyyy = "MMMM dd,yyyy";
    /**
     * EEEE is the full weekday name, the same letters used alone in EEEE above.
     */
    public static final String EEEE_MMMM_dd_yyyy = "EEEE, MMMM dd, yyyy";
    public static final String DATE_FORMATE_READABLE = "dd MMM yyyy";
    public static final String SELECT_START_TIME_FIRST = "Select start time first.";
    /**
     * The opening of a JSON array whose first element is an object with a string key.
     */
    public static final String JSON_ARRAY ="[{\"";
    public static final String ARE_YOU_SURE ="Are you sure?, you want to logout";

    public static final String RECORD_DELETED1 = "deleted successfully";
    /**
     * Holds the quotes and the message key, while RECORD_UPDATED_SUCCESS_FULLY is bare message
     * text.
     */
    public static final String RECORD_ADDED_SUCCES_FULLY = "\"message\":\"Record(s) added successfully\"";
    public static final String RECORD_UPDATED_SUCCESS_FULLY = "Record(s) updated successfully";
    /**
     * Joined with " On " and the job date to form the reminder notification title in
     * SampleSchedulingService.
     */
    public static final String PLEASE_CONFIRM_JOB   = "Please confirm job if still you not confirm";
    public static final String PLEASE_ENTER_OTP_TO_VERIFY   = "Please enter OTP to verify.";
    /**
     * Ends with an open query parameter, so an identifier appended to the text completes the link.
     */
    public static final String JOB_COMPLETION_TEST = "Our contract has been completed. It has been a great experience for me, and I look forward to receiving your sincere feedback rating for my services as well as your thoughts on the work experience as a whole.To give rating please visit this link. http://www.ratings.example/rating.php?maidid=";

    /**
     * The criteria is percent-encoded, %28 and %29 being parentheses, and holds the literal
     * markers @#$ and $%^ in the Email and Password value positions.
     */
    public static final String URL_LOGIN = "https://crm.zoho.com/crm/private/json/CustomModule1/searchRecords?authtoken=YOUR_ZOHO_AUTH_TOKEN&scope=crmapi&criteria=%28%28Email:@#$%29AND%28Password:$%^%29%29";
    public static final String URL_REGISTER = "https://crm.zoho.com/crm/private/json/CustomModule1/insertRecords";
    public static final String URL_UPDATE_PROFILE = "https://crm.zoho.com/crm/private/json/CustomModule1/updateRecords";
    public static final String URL_UPDATE_MAID = "https://crm.zoho.com/crm/private/json/CustomModule1/updateRecords";
    public static final String URL_FORGOT_PASSWORD = DELEGATE_BASE_URL + "iForgotPassword";
    /**
     * These two differ only in the JobCompleted criterion: no for current jobs and yes for
     * history.
     */
    public static final String URL_GET_MY_JOBS = "https://crm.zoho.com/crm/private/json/CustomModule4/searchRecords?authtoken=YOUR_ZOHO_AUTH_TOKEN&scope=crmapi&criteria=%28%28AcceptedBy:@#$%29AND%28JobCompleted:no%29%29";
    public static final String URL_GET_MY_JOBS_HISTORY = "https://crm.zoho.com/crm/private/json/CustomModule4/searchRecords?authtoken=YOUR_ZOHO_AUTH_TOKEN&scope=crmapi&criteria=%28%28AcceptedBy:@#$%29AND%28JobCompleted:yes%29%29";
    public static final String URL_UPLOAD_PROFILE_PIC = DELEGATE_BASE_URL + "UploadProfilePhoto";
    public static final String URL_SEND_SMS =  DELEGATE_BASE_URL + "SendSms";
    /**
     * The criteria is left open after State_ID:, so a value and a closing %29 must be appended
     * before use; URL_GET_STATES_LOCATIONS has the same open ending.
     */
    public static final String URL_GET_SERVICE_LOCATIONS = "https://crm.zoho.com/crm/private/json/CustomModule3/searchRecords?authtoken=YOUR_ZOHO_AUTH_TOKEN&scope=crmapi&criteria=%28State_ID:";
    public static final String URL_GET_STATES = "https://crm.zoho.com/crm/private/json/CustomModule3/getRecords?authtoken=YOUR_ZOHO_AUTH_TOKEN&scope=crmapi";
    public static final String URL_ADD_MY_JOB = "https://crm.zoho.com/crm/private/json/CustomModule4/insertRecords";
    /**
     * Ends with id=, so the record id is appended directly.
     */
    public static final String URL_CANCEL_MY_JOB = "https://crm.zoho.com/crm/private/json/CustomModule4/deleteRecords?authtoken=YOUR_ZOHO_AUTH_TOKEN&scope=crmapi&newFormat=1&id=";
    public static final String URL_FILE_UPLOAD = "https://crm.zoho.com/crm/private/json/CustomModule1/uploadFile?authtoken=YOUR_ZOHO_AUTH_TOKEN&scope=crmapi";
    public static final String URL_RECORD_BY_ID = "https://crm.zoho.com/crm/private/json/***/getRecordById?authtoken=YOUR_ZOHO_AUTH_TOKEN&scope=crmapi&id=";
    public static final String URL_GET_RECORD_BY_EMAIL = "https://crm.zoho.com/crm/private/json/CustomModule1/getSearchRecordsByPDC?authtoken=YOUR_ZOHO_AUTH_TOKEN&scope=crmapi&selectColumns=CustomModule1%28Email,Password,First%20Name%29&searchColumn=email&searchValue=@#$";
    public static final String URL_GET_STATES_LOCATIONS = "https://crm.zoho.com/crm/private/json/CustomModule2/searchRecords?authtoken=YOUR_ZOHO_AUTH_TOKEN&scope=crmapi&criteria=%28State_ID:";
    /**
     * Compile-time concatenation; minDate= is left open for a date value.
     */
    public static final String URL_GET_OPEN_JOBS = URL_JOBS_BASE_URL + "?canceled=false&minDate=";
    public static final String URL_UPDATE_JOB = "https://crm.zoho.com/crm/private/json/CustomModule4/updateRecords";


    public static final String ID = "id";
    public static final String URL = "url";
    public static final String RESULT = "result";
    public static final String CONTACT = "5550100100";
    /**
     * NOTIFY_ID, ID, URL, RESULT and ROW are key names in plain text without quotes, unlike the
     * quoted fragments above.
     */
    public static final String NOTIFY_ID = "notification_id";
    public static final String ROW = "row";
    public static final String CONFIRMED = "Confirmed";
    public static final String GET_SELECTED_JOB = "get_selected_job";

    /**
     * USER_ID and jobId in JobKeys follow the same module-name-plus-_ID form, for CustomModule1
     * and CustomModule4.
     */
    public static final String USER_TABLE = "CustomModule1";
    public static final String USER_ID = "CUSTOMMODULE1_ID";
    public static final String CustomModule4 = "CustomModule4";
    /**
     * Same text as URL_GET_STATES.
     */
    public static final String BASE_URL = "https://crm.zoho.com/crm/private/json/CustomModule3/getRecords?authtoken=YOUR_ZOHO_AUTH_TOKEN&scope=crmapi";
    /**
     * Type codes 0 and 1 that tell states apart from locations.
     */
    public static final int TYPE_STATE = 0;
    public static final int TYPE_LOCATION = 1;

    /**
     * Request numbers for the web calls; with NUM_RECORD_BY_ID and NUM_SEND_SMS below they span 1
     * to 8, and NUM_DYNAMIC_URL above is -1.
     */
    public static final int NUM_GET_STATES = 1;
    public static final int NUM_FILE_UPLOAD = 2;
    public static final int NUM_GET_OPEN_JOBS = 3;
    public static final int NUM_ACCEPT_JOB = 4;
    public static final int NUM_GET_MY_JOBS = 5;
    public static final int NUM_UPLOAD_PROFILE_PIC = 6;
    public static final int NUM_FORGOT_PASSWORD = 7;


    /**
     * An int literal widened to long, like the field ids below; all are numeric identifiers kept
     * as long.
     */
    public static final long ACUITY_JOB_ID = 2865045;

    //Accuity field ids
    public static final long JOB_MAID_FIELD_ID = 2660130;
    public static final long JOB_MAID_FIELD_NAME = 2746329;
    public static final long FORM_ID = 606279;
    public static final int NUM_RECORD_BY_ID = 7;
    public static final int NUM_SEND_SMS=8;


    public static final String PLEASE_SELECT_REASON = "Please select subject.";
    public static final String FULL_ADDRESS_NOW_AVAILABLE = "Full address now available in \nMy Jobs=>Scheduled Jobs=>JobDetail";
    public static final String THIS_JOB_IS_ALREADY_ACCEPTED = "This job is already Accepted.";
    public static final String PLEASE_ENTER_YOUR_BANK_ACCOUNT_NUMBER = "Please enter your bank account number";
    public static final String PLEASE_ENTER_YOUR_BANK_NAME = "Plesae enter your bank name";
    public static final String PLEASE_ENTER_YOUR_SSN = "Please enter your social security number";
    public static final String PLEASE_ENTER_YOUR_CITY = "Please enter your city.";
    public static final String NO_SUCH_RECORD_AVAILEBLE = "No such record available";

}
