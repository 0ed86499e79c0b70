/*
 * Final sign-up step: it validates the bank fields and the agreement box. It then merges the User
 * that earlier steps filled with this screen's bank fields into an ordered map, turns that map
 * into a request address with Utils.getXmlDataUrl, and sends it through WebserviceWrapper with
 * this fragment as listener. onResponse matches the reply text against AppConstant markers and
 * shows one popup; only a success closes the activity. The Realm opened in onCreateView backs user
 * and is closed in onDestroyView, so user is usable only while the view exists.
 */
package com.dallario.pros.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.activities.TermAndCondition;
import com.dallario.pros.model.User;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.FontManager;
import com.dallario.pros.utility.UserKey;
import com.dallario.pros.utility.UserKeys;
import com.dallario.pros.utility.Utility;
import com.dallario.pros.utility.Utils;
import com.dallario.pros.utility.Validation;
import com.dallario.pros.ws.WebserviceWrapper;

import io.realm.Realm;

import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Last sign-up step: payment information and the agreement. Submit sends every value the steps
 * stored on the User to the CRM as one new CustomModule1 record, to be approved there.
 */
public class SignUp6 extends Fragment implements WebserviceWrapper.WebserviceResponse {

    private LinearLayout idContainer;
    private EditText idEtBankName;
    private EditText idEtAccountNumber;
    private EditText idEtRoutingNumber;
    private CheckBox idChkAgreement;
    private TextView idTvAgreement;
    private ImageView idBtnBack;
    private Button idBtnSubmit;
    /**
     * Opened per view in onCreateView and closed in onDestroyView; user is a live Realm object
     * tied to this instance.
     */
    private Realm realm;
    private User user;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View convertView = inflater.inflate(R.layout.frag_sign_up_6, container, false);
        realm = Realm.getDefaultInstance();
        // findFirst returns the first User row, which is the source of every earlier step's answer
        // in register.
        user = realm.where(User.class).findFirst();
        initViews(convertView);
        return convertView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the open in onCreateView, so each new view gets a fresh Realm and User.
        realm.close();
    }

    private void initViews(View convertView) {
        idContainer = (LinearLayout) convertView.findViewById(R.id.idContainer);
        FontManager.markAsAllTextContainer(idContainer, MyApplication.regular);
        idEtBankName = (EditText) convertView.findViewById(R.id.idEtBankName);
        idEtAccountNumber = (EditText) convertView.findViewById(R.id.idEtAccountNumber);
        idEtRoutingNumber = (EditText) convertView.findViewById(R.id.idEtRoutingNumber);
        idChkAgreement = (CheckBox) convertView.findViewById(R.id.idChkAgreement);
        idTvAgreement = (TextView) convertView.findViewById(R.id.idTvAgreement);
        idTvAgreement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Utility.launchIntent(getActivity(), TermAndCondition.class);
            }
        });
        idBtnBack = (ImageView) convertView.findViewById(R.id.idBtnBack);
        idBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routed through the activity so it behaves like the system Back key.
                getActivity().onBackPressed();
            }
        });
        idBtnSubmit = (Button) convertView.findViewById(R.id.idBtnSubmit);
        idBtnSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (isValidate()) {
                    register();
                }
            }
        });
    }

    private boolean isValidate() {
        // The || chain stops at the first failing field, so only one message shows at a time. The
        // agreement box is tested only after all three fields pass.
        if (!Validation.chkRequired(getActivity(), idEtBankName, idContainer, AppConstant.PLEASE_ENTER_YOUR_BANK_NAME, "Bank Name", 2, 64)
                || !Validation.chkRequired(getActivity(), idEtAccountNumber, idContainer, AppConstant.PLEASE_ENTER_YOUR_BANK_ACCOUNT_NUMBER, "Account Number", 4, 20)
                || !Validation.chkRequired(getActivity(), idEtRoutingNumber, idContainer, AppConstant.PLEASE_ENTER_ROUTING_NUMBER, "Routing Number", 9, 9)) {
            return false;
        }
        if (!idChkAgreement.isChecked()) {
            Utility.showSingleButtonPopupWindow(getActivity(), getString(R.string.accept_agreement));
            return false;
        }
        return true;
    }

    /**
     * Turns a stored flag into AppConstant.YES or the text "No" for the yes-or-no answer keys.
     */
    private static String answer(boolean yes) {
        return yes ? AppConstant.YES : "No";
    }

    /**
     * Builds one availability value: for example, "9:00" and "17:00" give "9:00 to 17:00". trim
     * removes only outer spaces, and a null time is written as the text null.
     */
    private static String day(String start, String end) {
        return (start + " to " + end).trim();
    }

    private void register() {
        // LinkedHashMap keeps insertion order, so the request lists the keys in the order they are
        // put here. Putting a key twice keeps its first position but takes the later value.
        Map<String, String> values = new LinkedHashMap<>();
        values.put(UserKey.FirstName, user.getFirstName());
        values.put(UserKey.LastName, user.getLastName());
        values.put(UserKey.Email, user.getEmailAddress());
        values.put(UserKey.Password, user.getPassword());
        values.put(UserKey.MobileNumber, user.getMobileNumber());
        values.put(UserKey.StreetAddress, user.getAddress1());
        values.put(UserKeys.streetAddress2, user.getAddress2());
        values.put(UserKey.City, user.getCity());
        values.put(UserKey.ZipCode, user.getZipCode());
        // The State and Location keys carry the user's work area and work location, not the home
        // address above.
        values.put(UserKey.State, user.getWorkArea());
        values.put(UserKey.Location, user.getWorkLocation());
        values.put(UserKey.JobTypes, user.getJobType());
        values.put(UserKey.Doyouhavepaidcleaningexperience, answer(user.isCleaningExperience()));
        values.put(UserKey.AreyoulegallyeligibletoworkintheUS, answer(user.isHaveWorkPermit()));
        values.put(UserKey.Doyouhaveacar, answer(user.isHaveCar()));
        values.put(UserKey.Doyouhaveorarewillingtoobtainallrecom, answer(user.isNeedSupplies()));
        // The expected hourly rate is sent as the text of the stored maximum rate.
        values.put(UserKey.Whatisyourexpectedhourlyrate, String.valueOf(user.getMaxRate()));
        values.put(UserKey.Sunday, day(user.getSunStartTime(), user.getSunEndTime()));
        values.put(UserKey.Monday, day(user.getMonStartTime(), user.getMonEndTime()));
        values.put(UserKey.Tuesday, day(user.getTueStartTime(), user.getTueEndTime()));
        values.put(UserKey.Wednesday, day(user.getWedStartTime(), user.getWedEndTime()));
        values.put(UserKey.Thursday, day(user.getThuStartTime(), user.getThuEndTime()));
        values.put(UserKey.Friday, day(user.getFriStartTime(), user.getFriEndTime()));
        values.put(UserKey.Saturday, day(user.getSatStartTime(), user.getSatEndTime()));
        // The bank details come only from this screen, trimmed, and are not written to the User
        // here.
        values.put(UserKey.BankName, idEtBankName.getText().toString().trim());
        values.put(UserKey.AccountNumber, idEtAccountNumber.getText().toString().trim());
        values.put(UserKey.RoutingNumber, idEtRoutingNumber.getText().toString().trim());
        // Always YES, since isValidate stops register from running while the box is unchecked.
        values.put(UserKey.IAgreewithServiceProfessionalAgreement, AppConstant.YES);
        values.put(UserKey.Platform, "Android");
        // Passing this as listener routes the reply to onResponse, which dismisses the progress
        // dialog before anything else.
        new WebserviceWrapper(getActivity(), this).call(AppConstant.PLEASE_WAIT,
                Utils.getXmlDataUrl(AppConstant.URL_REGISTER, AppConstant.USER_TABLE, values), AppConstant.NUM_DYNAMIC_URL);
    }

    @Override
    public void onResponse(int apiCode, Object object, Exception error) {
        // Dismissed before any branch, so no dialog stays open even when object and error are both
        // null and no popup follows.
        Utility.dismissProgressDialog();
        if (object != null) {
            // The reply is treated as plain text and tested with contains. When it holds more than
            // one marker, the order of these checks decides the outcome.
            String response = (String) object;
            if (response.contains(AppConstant.RECORD_ADDED_SUCCES_FULLY)) {
                Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.REGISTRATION_SUCCESS_TITLE + "\n" + AppConstant.REGISTRATION_SUCCESS_DESCRIPTION, new Runnable() {
                    @Override
                    public void run() {
                        // Only success finishes the activity, from the popup's Runnable; every
                        // other result leaves the user here to correct and resend.
                        getActivity().finish();
                    }
                });
            } else if (response.contains(AppConstant.IF_DATA_DUPLICATE)) {
                Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.EMAIL_ALREADY_EXIST);
            } else if (response.contains(AppConstant.IF_DATA_MISSING)) {
                Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.DATA_MISSING);
            } else {
                Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.REGISTRATION_FAILED);
            }
        } else if (error instanceof SocketTimeoutException) {
            Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.CONNECTION_TIME_OUT);
        } else if (error != null) {
            Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.INTERNET_CONNECTION_MESSAGE);
        }
    }
}
