package com.dallario.pros.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.model.requests.MyJob;
import com.dallario.pros.model.requests.SendSms;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.FontManager;
import com.dallario.pros.utility.JobKeys;
import com.dallario.pros.utility.SessionManagement;
import com.dallario.pros.utility.Utility;
import com.dallario.pros.utility.Utils;
import com.dallario.pros.ws.WebserviceWrapper;

import io.realm.Realm;

import java.text.ParseException;
import java.util.Collections;
import java.util.Map;

/**
 * One of the user's scheduled jobs, by its "id" extra, with what can be done next: Confirm an
 * unconfirmed job, Complete a confirmed one, or Cancel it.
 */
public class MyJobDetail extends AppCompatActivity implements WebserviceWrapper.WebserviceResponse {

    private static final int API_CONFIRM = 1;
    private static final int API_COMPLETE = 2;
    private static final int API_CANCEL = 3;
    private static final int API_CANCEL_COUNTER = 4;

    private Realm realm;
    private MyJob job;
    private Button idBtnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_completed_job_detail);
        realm = Realm.getDefaultInstance();
        job = realm.where(MyJob.class).equalTo("id", getIntent().getStringExtra("id")).findFirst();
        FontManager.markAsAllTextContainer((LinearLayout) findViewById(R.id.idContainer), MyApplication.regular);
        ((TextView) findViewById(R.id.idTvJobId)).setText(String.format(getString(R.string.job_id), job.getAcuityId()));
        ((TextView) findViewById(R.id.idTvOwnerName)).setText(String.format(getString(R.string.owner_name), job.getOwnerName()));
        ((TextView) findViewById(R.id.idTvJobTitle)).setText(Utils.getFilteredString(job.getJobType()));
        TextView idTVRequiredTime = (TextView) findViewById(R.id.idTVRequiredTime);
        try {
            idTVRequiredTime.setText(Utility.formatDate(job.getDate(), AppConstant.MMM_dd_yyyy, AppConstant.EEEE_MMMM_dd_yyyy));
        } catch (ParseException e) {
            idTVRequiredTime.setText(job.getDate());
        }
        ((TextView) findViewById(R.id.idTVAddress)).setText(job.getAddress());
        ((TextView) findViewById(R.id.idTVNoteValue)).setText(job.getNote());
        ((TextView) findViewById(R.id.idTVPayment)).setText(AppConstant.PAYOUT + job.getPriceForMaid());
        findViewById(R.id.idBtnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        findViewById(R.id.idTvContact).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyJobDetail.this, ContactActivity.class);
                intent.putExtra(AppConstant.KEY_USER_PHONE, job.getPhone());
                startActivity(intent);
            }
        });
        idBtnConfirm = (Button) findViewById(R.id.idBtnConfirm);
        idBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isNo(job.getIs_confirmed())) {
                    update(JobKeys.JobConfirmed, API_CONFIRM);
                } else {
                    update(JobKeys.JobCompleted, API_COMPLETE);
                }
            }
        });
        Button idBtnCancel = (Button) findViewById(R.id.idBtnCancel);
        idBtnCancel.setVisibility(View.VISIBLE);
        idBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new WebserviceWrapper(MyJobDetail.this, MyJobDetail.this).call(AppConstant.PLEASE_WAIT, AppConstant.URL_CANCEL_MY_JOB + job.getId(), API_CANCEL);
            }
        });
        showAction();
    }

    private static boolean isNo(String flag) {
        return flag == null || flag.equalsIgnoreCase(AppConstant.NO);
    }

    private void showAction() {
        idBtnConfirm.setText(isNo(job.getIs_confirmed()) ? R.string.confirm : R.string.complete);
    }

    private void update(String key, int apiCode) {
        new WebserviceWrapper(this, this).call(AppConstant.PLEASE_WAIT, Utils.getXmlDataUrl(AppConstant.URL_UPDATE_JOB,
                AppConstant.CustomModule4, Collections.singletonMap(key, "yes")) + "&id=" + job.getId(), apiCode);
    }

    /**
     * The updates take effect here once the CRM has taken them. A cancelled job is counted last, on
     * the user's record.
     */
    @Override
    public void onResponse(int apiCode, Object object, Exception error) {
        Utility.dismissProgressDialog();
        String response = object == null ? "" : (String) object;
        String userId = SessionManagement.getStringValue(this, AppConstant.USER_ID, "");
        switch (apiCode) {
            case API_CONFIRM:
            case API_COMPLETE:
                if (!response.contains(AppConstant.RECORD_UPDATED_SUCCESS_FULLY)) {
                    Utility.showSingleButtonPopupWindow(this, AppConstant.FAILED_TO_UPDATE_RECORD);
                    break;
                }
                realm.beginTransaction();
                if (apiCode == API_CONFIRM) {
                    job.setIs_confirmed("yes");
                } else {
                    job.setIs_completed("yes");
                }
                realm.commitTransaction();
                if (apiCode == API_COMPLETE) {
                    SendSms sms = new SendSms();
                    sms.setBodyText(AppConstant.JOB_COMPLETION_TEST + userId);
                    sms.setPhonenumber(job.getPhone());
                    new WebserviceWrapper(this, sms, this).new WebserviceCaller().execute(AppConstant.NUM_SEND_SMS);
                    idBtnConfirm.setVisibility(View.GONE);
                    findViewById(R.id.idBtnCancel).setVisibility(View.GONE);
                }
                showAction();
                Utility.showSingleButtonPopupWindow(this, apiCode == API_CONFIRM ? AppConstant.JOB_SUCCESSFULY_CONFIRMED : AppConstant.JOB_SUCCESSFULY_COMPLETED);
                break;
            case API_CANCEL:
                if (!response.contains(AppConstant.RECORD_DELETED1)) {
                    Utility.showSingleButtonPopupWindow(this, AppConstant.FAILED_TO_UPDATE_RECORD);
                    break;
                }
                int count = Integer.parseInt(SessionManagement.getStringValue(this, AppConstant.CANCEL_JOB_COUNT, "0")) + 1;
                realm.beginTransaction();
                job.setDeleted(true);
                realm.commitTransaction();
                SessionManagement.setStringValue(this, AppConstant.CANCEL_JOB_COUNT, String.valueOf(count));
                Map<String, String> counter = Collections.singletonMap(AppConstant.CANCEL_JOB_COUNT, String.valueOf(count));
                new WebserviceWrapper(this, this).call(AppConstant.PLEASE_WAIT,
                        Utils.getXmlDataUrl(AppConstant.URL_UPDATE_MAID, AppConstant.USER_TABLE, counter) + "&id=" + userId, API_CANCEL_COUNTER);
                findViewById(R.id.idBtnCancel).setVisibility(View.GONE);
                idBtnConfirm.setVisibility(View.GONE);
                break;
            case API_CANCEL_COUNTER:
                Utility.showSingleButtonPopupWindow(this, response.contains(AppConstant.RECORD_UPDATED_SUCCESS_FULLY)
                        ? AppConstant.YOU_HAVE_SUCCESSFULLY_CANEL_JOB : AppConstant.FAILED_TO_UPDATE_RECORD);
                break;
            default:
                break;
        }
    }
}
