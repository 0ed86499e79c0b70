/*
 * Drives sign-in against the CRM over WebserviceWrapper. The sign-in button and the
 * forgot-password link each validate the form and start a request tagged with an api code, and
 * every reply comes back to onResponse, which routes it by that code. Forgot password takes two
 * requests in a row: the record looked up by email feeds a mail request, whose reply returns under
 * AppConstant.NUM_FORGOT_PASSWORD. The remember-me choice and the credentials live in
 * SessionManagement and refill the form on the next start.
 */
package com.dallario.pros.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.model.Profile;
import com.dallario.pros.model.requests.PasswordRequest;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.FontManager;
import com.dallario.pros.utility.SessionManagement;
import com.dallario.pros.utility.UserKey;
import com.dallario.pros.utility.Utility;
import com.dallario.pros.utility.Utils;
import com.dallario.pros.utility.Validation;
import com.dallario.pros.ws.WebserviceWrapper;

import io.realm.Realm;

import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sign in, with remember me and forgot password, or go to sign up. An approved CRM record starts
 * the session: each of its labels and values is stored in SessionManagement and in a Profile.
 */
public class ActivityChooseSignInSignUp extends AppCompatActivity implements WebserviceWrapper.WebserviceResponse {

    private static final String TAG = ActivityChooseSignInSignUp.class.getName();
    /**
     * These are negative so they cannot equal AppConstant.NUM_FORGOT_PASSWORD, which shares the
     * switch in onResponse; a duplicate case label would not compile.
     */
    private static final int API_LOGIN = -1;
    private static final int API_RECORD_BY_EMAIL = -2;

    private LinearLayout idContainer;
    private EditText idEtEmail;
    private EditText idEtPassword;
    private CheckBox idChkRemember;
    private Button idBtnSignIn;
    private TextView idTvForgotPassword;
    private Button idBtnSignUp;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_in);
        initViews();
        // The flag is only set by a successful sign-in with remember me checked, so otherwise the
        // form starts empty.
        if (SessionManagement.getBoolean(this, AppConstant.PREFERENCE_KEY_IS_REMEMBER_CREDENTIALS, false)) {
            idChkRemember.setChecked(true);
            idEtEmail.setText(SessionManagement.getStringValue(this, AppConstant.PREFERENCE_KEY_USERNAME, ""));
            idEtPassword.setText(SessionManagement.getStringValue(this, AppConstant.PREFERENCE_KEY_PASSWORD, ""));
        }
    }

    private void initViews() {
        idContainer = (LinearLayout) findViewById(R.id.idContainer);
        FontManager.markAsAllTextContainer(idContainer, MyApplication.regular);
        idEtEmail = (EditText) findViewById(R.id.idEtEmail);
        idEtPassword = (EditText) findViewById(R.id.idEtPassword);
        idChkRemember = (CheckBox) findViewById(R.id.idChkRemember);
        idBtnSignIn = (Button) findViewById(R.id.idBtnSignIn);
        idBtnSignIn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The checks run in order and stop at the first failure, so the password is
                // checked only once the email passes.
                if (Validation.chkEmailAddress(ActivityChooseSignInSignUp.this, idEtEmail, idContainer, AppConstant.MSG_VALID_EMAIL_ADDRESS_REQUIRED, "Email Address", 2, 64)
                        && Validation.chkRequired(ActivityChooseSignInSignUp.this, idEtPassword, idContainer, AppConstant.PLEASE_ENTER_YOUR_PASSWORD, "Password", 6, 32)) {
                    // The URL template's placeholder tokens "@#$" and "$%^" are replaced with the
                    // encoded email and password. Encoding keeps characters such as & or + in a
                    // password from breaking the query.
                    new WebserviceWrapper(ActivityChooseSignInSignUp.this, ActivityChooseSignInSignUp.this).call(AppConstant.AUTHENTICATING,
                            AppConstant.URL_LOGIN.replace("@#$", encode(idEtEmail)).replace("$%^", encode(idEtPassword)), API_LOGIN);
                }
            }
        });
        idTvForgotPassword = (TextView) findViewById(R.id.idTvForgotPassword);
        idTvForgotPassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the email is needed here; the password comes from the record the CRM finds
                // for it.
                if (Validation.chkEmailAddress(ActivityChooseSignInSignUp.this, idEtEmail, idContainer, AppConstant.MSG_VALID_EMAIL_ADDRESS_REQUIRED, "Email Address", 2, 64)) {
                    new WebserviceWrapper(ActivityChooseSignInSignUp.this, ActivityChooseSignInSignUp.this).call(AppConstant.PASSWORD_RESETTING,
                            AppConstant.URL_GET_RECORD_BY_EMAIL.replace("@#$", encode(idEtEmail)), API_RECORD_BY_EMAIL);
                }
            }
        });
        idBtnSignUp = (Button) findViewById(R.id.idBtnSignUp);
        idBtnSignUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Utility.launchIntent(ActivityChooseSignInSignUp.this, SignUp.class);
            }
        });
    }

    /**
     * Trims the field and URL-encodes it as UTF-8. Every Java platform supports UTF-8, so the
     * catch is not expected to run, and if it does it rethrows unchecked.
     */
    private static String encode(EditText field) {
        try {
            return URLEncoder.encode(field.getText().toString().trim(), "UTF-8");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onResponse(int apiCode, Object object, Exception error) {
        // Dismissed first so the progress dialog closes whatever the outcome.
        Utility.dismissProgressDialog();
        try {
            if (object != null) {
                String response = (String) object;
                // Routes by the code the request was started with; an unknown code is ignored.
                switch (apiCode) {
                    case API_LOGIN:
                        onResponseLogin(response);
                        break;
                    case API_RECORD_BY_EMAIL:
                        onResponseRecordByEmail(response);
                        break;
                    case AppConstant.NUM_FORGOT_PASSWORD:
                        // Success is judged only by the AppConstant.SUCCESS marker appearing
                        // anywhere in the reply text.
                        Utility.showSingleButtonPopupWindow(this, getString(response.contains(AppConstant.SUCCESS) ? R.string.password_sent : R.string.password_not_sent));
                        break;
                }
            } else if (error instanceof SocketTimeoutException) {
                // A timeout gets its own message, and any other error is logged and shown as a
                // connection problem. When both object and error are null, nothing is shown.
                Utility.showSingleButtonPopupWindow(this, AppConstant.CONNECTION_TIME_OUT);
            } else if (error != null) {
                Log.e(TAG, "api Exception : " + error);
                Utility.showSingleButtonPopupWindow(this, AppConstant.INTERNET_CONNECTION_MESSAGE);
            }
        } catch (Exception e) {
            // Any exception from the handlers lands here, such as one from Utils.getFields or the
            // Realm write. Even a forgot-password failure therefore shows the login-failed
            // message.
            Log.e(TAG, "onResponse Exception : " + e);
            Utility.showSingleButtonPopupWindow(this, AppConstant.LOGIN_FAILED);
        }
    }

    private void onResponseLogin(String response) throws Exception {
        // Any one of three approval markers in the raw reply counts as approved; the reply is not
        // parsed before this test.
        if (response.contains(AppConstant.IF_IS_APPROVED) || response.contains(AppConstant.IF_IS_APPROVED2) || response.contains(AppConstant.IF_IS_APPROVED3)) {
            Map<String, String> fields = Utils.getFields(response, AppConstant.USER_TABLE);
            // The session is keyed by the record's CUSTOMMODULE1_ID field.
            SessionManagement.createSession(this, fields.get(UserKey.CUSTOMMODULE1_ID));
            Profile profile = new Profile();
            // Every field of the record, whatever its name, is copied under its CRM label to both
            // the preferences and the Profile. Later screens read values by those same labels.
            for (Map.Entry<String, String> field : fields.entrySet()) {
                SessionManagement.setStringValue(this, field.getKey(), field.getValue());
                profile.setAttribute(field.getKey(), field.getValue());
            }
            Realm realm = Realm.getDefaultInstance();
            realm.beginTransaction();
            // copyToRealmOrUpdate replaces any stored Profile with the same primary key, so a
            // repeat sign-in overwrites the record rather than duplicating it.
            realm.copyToRealmOrUpdate(profile);
            realm.commitTransaction();
            realm.close();
            boolean isRemember = idChkRemember.isChecked();
            SessionManagement.setBoolean(this, AppConstant.PREFERENCE_KEY_IS_REMEMBER_CREDENTIALS, isRemember);
            // With remember me off, the stored email and password are overwritten with empty
            // strings.
            SessionManagement.setStringValue(this, AppConstant.PREFERENCE_KEY_USERNAME, isRemember ? idEtEmail.getText().toString().trim() : "");
            SessionManagement.setStringValue(this, AppConstant.PREFERENCE_KEY_PASSWORD, isRemember ? idEtPassword.getText().toString().trim() : "");
            Utility.launchIntent(this, MainActivity.class);
            // Finishing removes sign-in from the back stack, so back from MainActivity does not
            // return here.
            finish();
        } else if (response.contains(AppConstant.IF_IS_JSON_OBJECT) || response.contains(AppConstant.IF_IS_JSON_ARRAY)) {
            // A reply that holds JSON but no approval marker means the record exists but is not
            // yet approved.
            Utility.showSingleButtonPopupWindow(this, AppConstant.PLEASE_WAIT_UNTILL_VERIFIED_YOU_ACCOUNT);
        } else {
            Utility.showSingleButtonPopupWindow(this, AppConstant.NO_SUCH_USER_AVAILEBLE);
        }
    }

    /**
     * Mails the password of the record found to its owner through the delegate service.
     */
    private void onResponseRecordByEmail(String response) throws Exception {
        // The not-available marker means no record matched the email.
        if (response.contains(AppConstant.IF_DATA_NOT_AVAILABEL)) {
            Utility.showSingleButtonPopupWindow(this, AppConstant.NO_SUCH_RECORD_AVAILEBLE);
            return;
        }
        Map<String, String> fields = Utils.getFields(response, AppConstant.USER_TABLE);
        PasswordRequest request = new PasswordRequest();
        request.setEmailval(fields.get(UserKey.Email));
        request.setPasswordval(fields.get(UserKey.Password));
        request.setFirstnameval(fields.get(UserKey.FirstName));
        // Passes the request object and a null URL; the reply returns to onResponse under
        // AppConstant.NUM_FORGOT_PASSWORD.
        new WebserviceWrapper(this, request, this).call(AppConstant.SENDINF_EMAIL_PLEASE_WAIT, null, AppConstant.NUM_FORGOT_PASSWORD);
    }
}
