/*
 * Loads the profile form from SessionManagement, validates it, and sends all its values as one CRM
 * update. The fields map ties each CRM label to its EditText and drives loading, saving and the
 * local update, so one entry there serves all three steps. save snapshots the trimmed values into
 * values before the request. Once the CRM reports the update, onResponse applies that snapshot,
 * not the current text.
 */
package com.dallario.pros.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.model.Profile;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.FontManager;
import com.dallario.pros.utility.SessionManagement;
import com.dallario.pros.utility.UserKey;
import com.dallario.pros.utility.UserKeys;
import com.dallario.pros.utility.Utility;
import com.dallario.pros.utility.Utils;
import com.dallario.pros.utility.Validation;
import com.dallario.pros.ws.WebserviceWrapper;

import io.realm.Realm;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Edits the values of the profile that the user types. Save writes them to the user's CRM record,
 * and once the CRM took them, to the session and the Profile.
 */
public class EditProfile extends AppCompatActivity implements WebserviceWrapper.WebserviceResponse {

    /**
     * LinkedHashMap keeps insertion order, so values and the query parameters follow the order the
     * fields were put in.
     */
    private final Map<String, EditText> fields = new LinkedHashMap<>();
    /**
     * Written only by save and read by onResponse, so it holds exactly what the last request sent.
     */
    private final Map<String, String> values = new LinkedHashMap<>();
    private LinearLayout idContainer;
    private ImageView idBtnBack;
    private Button idBtnSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // initViews must run before this loop because it fills fields. A label with no stored
        // value shows an empty box.
        initViews();
        for (Map.Entry<String, EditText> field : fields.entrySet()) {
            field.getValue().setText(SessionManagement.getStringValue(this, field.getKey(), ""));
        }
    }

    private void initViews() {
        idContainer = (LinearLayout) findViewById(R.id.idContainer);
        FontManager.markAsAllTextContainer(idContainer, MyApplication.regular);
        fields.put(UserKey.FirstName, (EditText) findViewById(R.id.idEtFirstName));
        fields.put(UserKey.LastName, (EditText) findViewById(R.id.idEtLastName));
        fields.put(UserKey.MobileNumber, (EditText) findViewById(R.id.idEtMobile));
        fields.put(UserKey.StreetAddress, (EditText) findViewById(R.id.idEtAddress1));
        // The second address line is the one field isValidate does not check, so it may be saved
        // empty.
        fields.put(UserKeys.streetAddress2, (EditText) findViewById(R.id.idEtAddress2));
        fields.put(UserKey.City, (EditText) findViewById(R.id.idEtCity));
        fields.put(UserKey.ZipCode, (EditText) findViewById(R.id.idEtZip));
        fields.put(UserKey.BankName, (EditText) findViewById(R.id.idEtBankName));
        fields.put(UserKey.AccountNumber, (EditText) findViewById(R.id.idEtAccountNumber));
        fields.put(UserKey.RoutingNumber, (EditText) findViewById(R.id.idEtRoutingNumber));
        idBtnBack = (ImageView) findViewById(R.id.idBtnBack);
        idBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        idBtnSave = (Button) findViewById(R.id.idBtnSave);
        idBtnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isValidate()) {
                    save();
                }
            }
        });
    }

    private boolean isValidate() {
        // The checks run in form order and stop at the first failure, so only one notice shows at
        // a time.
        return Validation.chkRequired(this, fields.get(UserKey.FirstName), idContainer, AppConstant.PLEASE_ENTER_YOUR_FIRSTNAME, "First Name", 2, 64)
                && Validation.chkRequired(this, fields.get(UserKey.LastName), idContainer, AppConstant.PLEASE_ENTER_YOUR_LASTNAME, "Last Name", 2, 64)
                && Validation.chkRequired(this, fields.get(UserKey.MobileNumber), idContainer, AppConstant.PLEASE_ENTER_YOUR_MOBILE, "Mobile number", 8, 12)
                && Validation.chkRequired(this, fields.get(UserKey.StreetAddress), idContainer, AppConstant.PLEASE_ENTER_YOUR_PERMANENT_ADDRESS, "Permanent Address", 2, 128)
                && Validation.chkRequired(this, fields.get(UserKey.City), idContainer, AppConstant.PLEASE_ENTER_YOUR_CITY, "City", 2, 30)
                && Validation.chkRequired(this, fields.get(UserKey.ZipCode), idContainer, AppConstant.PLEASE_ENTER_YOUR_POSTAL_CODE, "Postal code", 5, 10)
                && Validation.chkRequired(this, fields.get(UserKey.BankName), idContainer, AppConstant.PLEASE_ENTER_YOUR_BANK_NAME, "Bank Name", 2, 64)
                && Validation.chkRequired(this, fields.get(UserKey.AccountNumber), idContainer, AppConstant.PLEASE_ENTER_YOUR_BANK_ACCOUNT_NUMBER, "Account Number", 4, 20)
                && Validation.chkRequired(this, fields.get(UserKey.RoutingNumber), idContainer, AppConstant.PLEASE_ENTER_ROUTING_NUMBER, "Routing Number", 9, 9);
    }

    private void save() {
        // Cleared so that values from an earlier, failed save cannot linger.
        values.clear();
        for (Map.Entry<String, EditText> field : fields.entrySet()) {
            values.put(field.getKey(), field.getValue().getText().toString().trim());
        }
        // Utils.getXmlDataUrl builds the update URL from the table and values, and the user's
        // record id is appended. An empty session USER_ID yields an empty id.
        String url = Utils.getXmlDataUrl(AppConstant.URL_UPDATE_PROFILE, AppConstant.USER_TABLE, values)
                + "&id=" + SessionManagement.getStringValue(this, AppConstant.USER_ID, "");
        new WebserviceWrapper(this, this).call(AppConstant.PLEASE_WAIT, url, AppConstant.NUM_DYNAMIC_URL);
    }

    @Override
    public void onResponse(int apiCode, Object object, Exception error) {
        Utility.dismissProgressDialog();
        // Success is decided only by the update marker in the reply. Anything else, including a
        // null object, leaves the local data untouched.
        if (object != null && ((String) object).contains(AppConstant.RECORD_UPDATED_SUCCESS_FULLY)) {
            Realm realm = Realm.getDefaultInstance();
            // The Profile is looked up by the session's USER_ID; if none is found, only the
            // preferences are updated.
            Profile profile = realm.where(Profile.class).equalTo(AppConstant.USER_ID, SessionManagement.getStringValue(this, AppConstant.USER_ID, "")).findFirst();
            // Setting attributes on a Realm-managed Profile needs an open write transaction, so
            // the loop runs inside one.
            realm.beginTransaction();
            for (Map.Entry<String, String> value : values.entrySet()) {
                SessionManagement.setStringValue(this, value.getKey(), value.getValue());
                if (profile != null) {
                    profile.setAttribute(value.getKey(), value.getValue());
                }
            }
            realm.commitTransaction();
            realm.close();
            // The screen closes only on success; a failure leaves the typed values in place for
            // another try.
            finish();
        } else {
            Utility.showSingleButtonPopupWindow(this, AppConstant.FAILED_TO_UPDATE_RECORD);
        }
    }
}
