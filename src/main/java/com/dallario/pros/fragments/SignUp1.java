/*
 * Runs the first sign-up step. It collects name, email, password and mobile into the first Realm
 * User, then moves on to SignUp2 once the email is found unused. onCreateView must call setData,
 * initViews and setRealmData in that order: the User is loaded, the fields are bound, then they
 * are prefilled so that coming back shows earlier input. The Next button validates the fields,
 * then sends an email lookup through WebserviceWrapper. The reply comes back asynchronously in
 * onResponse. Only then are the fields written into the User and the fragment replaced.
 */
package com.dallario.pros.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.activities.SignUp;
import com.dallario.pros.model.User;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.FontManager;
import com.dallario.pros.utility.Utility;
import com.dallario.pros.utility.Validation;
import com.dallario.pros.ws.WebserviceWrapper;

import io.realm.Realm;

import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.net.UnknownHostException;

public class SignUp1 extends Fragment implements WebserviceWrapper.WebserviceResponse {

    public static final String TAG = SignUp1.class.getName();
    private ImageView idBtnBack;
    private Realm realm;
    private EditText idEtFirstName;
    private EditText idEtLastName;
    private EditText idEtEmail;
    private EditText idEtPassword;
    private EditText idEtMobile;
    private Button idBtnNext;
    /**
     * Live Realm object fetched by setData; it is changed only inside a Realm transaction and
     * stays usable while realm is open.
     */
    private User user;
    private LinearLayout idContainer;

    public static SignUp1 newInstance() {
        SignUp1 fragment = new SignUp1();
        Bundle args = new Bundle();

        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_sign_up_1, container, false);
        realm = Realm.getDefaultInstance();
        setData();
        initViews(rootView);
        // Needs both user from setData and the EditText fields from initViews; if no User row
        // exists, user is null and this call throws.
        setRealmData();
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

    private void initViews(View convertView) {
        idContainer = (LinearLayout) convertView.findViewById(R.id.idContainer);
        FontManager.markAsAllTextContainer(idContainer, MyApplication.regular);
        idEtFirstName = (EditText) convertView.findViewById(R.id.idEtFirstName);
        idEtLastName = (EditText) convertView.findViewById(R.id.idEtLastName);
        idEtEmail = (EditText) convertView.findViewById(R.id.idEtEmail);
        idEtPassword = (EditText) convertView.findViewById(R.id.idEtPassword);
        idEtMobile = (EditText) convertView.findViewById(R.id.idEtMobile);
        // Inserts dashes into the mobile number while typing
        idEtMobile.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Only a character typed at the end of the number is followed by a dash
                if (before == 0 && start + count == s.length()) {
                    // Typing a fourth character into "555" calls this with start 3, giving "5551-"
                    // with the cursor moved to index 5, the end.
                    if (start == 3 || start == 7) {
                        idEtMobile.setText(s + "-");
                        idEtMobile.setSelection(start + 2);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        idBtnNext = (Button) convertView.findViewById(R.id.idBtnNext);
        idBtnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValidate()) {
                    // The email is lowercased for the lookup only; the value saved later is the
                    // trimmed, un-lowercased text.
                    checkEmailAvailable(idEtEmail.getText().toString().toLowerCase());
                }
            }
        });

        idBtnBack = (ImageView) convertView.findViewById(R.id.idBtnBack);
        idBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
    }

    private void checkEmailAvailable(String username) {
        if (Utility.isConnected(getActivity())) {
            try {

                // The progress dialog opened here is dismissed in onResponseEmailCheck, or in the
                // catch below if building or starting the request fails.
                Utility.setProgressDialog(getActivity(), AppConstant.CHECKING_EMAIL_AVAILABLE);
                // The lowercased email is URL-encoded as UTF-8 and put in place of the "@#$" token
                // in the query string.
                String url = "https://crm.zoho.com/crm/private/json/CustomModule1/getSearchRecordsByPDC?authtoken=YOUR_AUTH_TOKEN&scope=crmapi&selectColumns=CustomModule1%28Email%29&searchColumn=email&searchValue=@#$".replace("@#$", URLEncoder.encode(username, "UTF-8"));
                // The API code passed to execute is what onResponse switches on to route the reply
                // back to onResponseEmailCheck.
                new WebserviceWrapper(getActivity(), this).new WebserviceCaller(url).execute(AppConstant.NUM_DYNAMIC_URL);
            } catch (Exception e) {
                Utility.dismissProgressDialog();
                e.printStackTrace();
            }
        } else {
            // When offline no request is made and no progress dialog is shown.
            Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.INTERNET_CONNECTION_MESSAGE);
        }
    }

    @Override
    public void onResponse(int apiCode, Object object, Exception error) {
        // Only the email check reply is handled; any other code is ignored. Exceptions from
        // handling it are logged, not rethrown.
        switch (apiCode) {
            case AppConstant.NUM_DYNAMIC_URL:
                try {
                    onResponseEmailCheck(object, error);
                } catch (Exception e) {
                    Log.e(TAG, "onResponse Exception : " + e.toString());
                }
                break;
        }
    }

    private void onResponseEmailCheck(Object object, Exception error) {
        Utility.dismissProgressDialog();
        try {
            if (object != null) {
                String response = (String) object;
                // The reply is checked by substring: a marker for a returned record means the
                // email is taken, and a no-data marker means it is free. A reply that matches
                // neither does nothing.
                if (response.contains(AppConstant.IF_IS_JSON_OBJECT)) {
                    Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.THIS_EMAIL_ALREADY_EXIST);
                } else if (response.contains(AppConstant.IF_DATA_NOT_AVAILABEL)) {
                    // The fields are copied into the User in one transaction before navigating, so
                    // SignUp2 and a later return to this screen see them.
                    realm.beginTransaction();
                    user.setFirstName(idEtFirstName.getText().toString().trim());
                    user.setLastName(idEtLastName.getText().toString().trim());
                    user.setEmailAddress(idEtEmail.getText().toString().trim());
                    user.setMobileNumber(idEtMobile.getText().toString().trim());
                    user.setPassword(idEtPassword.getText().toString().trim());
                    realm.commitTransaction();
                    // The fragment's parent container is swapped for SignUp2 and added to the back
                    // stack, so back returns to this step with its fields restored by
                    // setRealmData.
                    SignUp.fragmentManager.beginTransaction().replace(((ViewGroup) getView().getParent()).getId(), new SignUp2()).addToBackStack(SignUp2.class.getName()).commit();
                }
            } else if (error != null) {
                Log.e(TAG, "api Exception : " + error.toString());
                // Only unknown-host and timeout errors show a message; other failures are just
                // logged.
                if (error instanceof UnknownHostException) {
                    Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.INTERNET_CONNECTION_MESSAGE);
                }
                if (error instanceof SocketTimeoutException) {
                    Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.CONNECTION_TIME_OUT);
                }
            }
        } catch (Exception e) {
            if (e instanceof SocketTimeoutException) {
                Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.CONNECTION_TIME_OUT);
            }
            e.printStackTrace();
        }
    }

    /**
     * Checks fields in screen order and stops at the first failure, so only one field's message
     * shows at a time. Each check gets its own label and numeric bounds, for example 8 and 12 for
     * the mobile number.
     */
    private boolean isValidate() {
        boolean isValidate = true;
        if (!Validation.chkRequired(getActivity(), idEtFirstName, (ViewGroup) idEtFirstName.getParent(), AppConstant.PLEASE_ENTER_YOUR_FIRSTNAME, "First Name", 2, 64)) {
            isValidate = false;
        } else if (!Validation.chkRequired(getActivity(), idEtLastName, (ViewGroup) idEtLastName.getParent(), AppConstant.PLEASE_ENTER_YOUR_LASTNAME, "Last Name", 2, 64)) {
            isValidate = false;
        } else if (!Validation.chkEmailAddress(getActivity(), idEtEmail, (ViewGroup) idEtEmail.getParent(), AppConstant.PLEASE_ENTER_VALID_EMAIL, "Email Address", 2, 64)) {
            isValidate = false;
        } else if (!Validation.chkRequired(getActivity(), idEtMobile, (ViewGroup) idEtMobile.getParent(), AppConstant.PLEASE_ENTER_YOUR_MOBILE, "Mobile number", 8, 12)) {
            isValidate = false;
        } else if (!Validation.chkRequired(getActivity(), idEtPassword, (ViewGroup) idEtPassword.getParent(), AppConstant.PLEASE_ENTER_YOUR_PASSWORD, "Password", 6, 32)) {
            isValidate = false;
        }
        return isValidate;
    }

    /**
     * Loads the first User in Realm into user; setRealmData and onResponseEmailCheck both rely on
     * it.
     */
    public void setData() {
        realm.beginTransaction();
        user = realm.where(User.class).findFirst();
        realm.commitTransaction();
    }

    public void setRealmData() {
        idEtMobile.setText(user.getMobileNumber());
        idEtEmail.setText(user.getEmailAddress());
        idEtPassword.setText(user.getPassword());
        idEtLastName.setText(user.getLastName());
        idEtFirstName.setText(user.getFirstName());
    }
}
