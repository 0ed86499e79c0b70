/*
 * Sends the typed message as an SMS request through WebserviceWrapper and reports the outcome in a
 * popup. send validates the message box, then builds a SendSms from the trimmed text and the phone
 * number in the launching intent. The reply comes back to onResponse.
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
import com.dallario.pros.model.requests.SendSms;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.FontManager;
import com.dallario.pros.utility.Utility;
import com.dallario.pros.utility.Validation;
import com.dallario.pros.ws.WebserviceWrapper;

/**
 * Texts the client of a job, whose number comes as the "user_phone" extra, through the delegate
 * service.
 */
public class ContactActivity extends AppCompatActivity implements WebserviceWrapper.WebserviceResponse {

    private LinearLayout idContainer;
    private EditText idEtMessage;
    private ImageView idBtnBack;
    private Button idBtnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact);
        initViews();
    }

    private void initViews() {
        idContainer = (LinearLayout) findViewById(R.id.idContainer);
        FontManager.markAsAllTextContainer(idContainer, MyApplication.regular);
        idEtMessage = (EditText) findViewById(R.id.idEtMessage);
        idBtnBack = (ImageView) findViewById(R.id.idBtnBack);
        idBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        idBtnSend = (Button) findViewById(R.id.idBtnSend);
        idBtnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                send();
            }
        });
    }

    private void send() {
        // An empty message stops here with Validation's notice, and nothing is sent.
        if (!Validation.chkRequired(this, idEtMessage, idContainer, getString(R.string.enter_message), "Message", 1, 640)) {
            return;
        }
        SendSms sms = new SendSms();
        sms.setBodyText(idEtMessage.getText().toString().trim());
        sms.setPhonenumber(getIntent().getStringExtra(AppConstant.KEY_USER_PHONE));
        // Passes the SendSms object and a null URL; NUM_SEND_SMS tags the reply.
        new WebserviceWrapper(this, sms, this).call(AppConstant.PLEASE_WAIT, null, AppConstant.NUM_SEND_SMS);
    }

    @Override
    public void onResponse(int apiCode, Object object, Exception error) {
        Utility.dismissProgressDialog();
        // Only a reply containing the SUCCESS marker counts. A null object falls to the failure
        // message, as does any other text, and timeouts get no separate message.
        if (object != null && ((String) object).contains(AppConstant.SUCCESS)) {
            // Clearing the box on success keeps a second tap from sending the same text again.
            idEtMessage.setText("");
            Utility.showSingleButtonPopupWindow(this, AppConstant.YOUR_MESSAGE_IS_DELIVERED);
        } else {
            Utility.showSingleButtonPopupWindow(this, getString(R.string.message_not_sent));
        }
    }
}
