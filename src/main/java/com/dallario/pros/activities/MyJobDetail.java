/*
 * Adds job actions on top of the detail screen that MyCompletedJobDetail builds. A MyJob is read
 * from Realm and stays managed while the screen lives. The Confirm button confirms an unconfirmed
 * job and completes a confirmed one, each by setting one flag to "yes" on the job's CustomModule4
 * record, and Cancel deletes the record. A cancel is followed by a second request that raises the
 * user's cancel count.
 */
package com.dallario.pros.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dallario.pros.R;
import com.dallario.pros.model.requests.MyJob;
import com.dallario.pros.model.requests.SendSms;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.JobKeys;
import com.dallario.pros.utility.SessionManagement;
import com.dallario.pros.utility.Utility;
import com.dallario.pros.utility.Utils;
import com.dallario.pros.ws.WebserviceWrapper;

import io.realm.Realm;

import java.util.Collections;
import java.util.Map;

/**
 * One of the user's scheduled jobs, by its "id" extra, shown as MyCompletedJobDetail shows it, with
 * what can be done next: Confirm an unconfirmed job, Complete a confirmed one, or Cancel it.
 */
public class MyJobDetail extends MyCompletedJobDetail implements WebserviceWrapper.WebserviceResponse {

    private static final int API_CONFIRM = 1;
    private static final int API_COMPLETE = 2;
    private static final int API_CANCEL = 3;
    private static final int API_CANCEL_COUNTER = 4;

    private Realm realm;
    private MyJob job;
    private Button idBtnConfirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This class sets no layout of its own, so super.onCreate must set the content view before
        // the buttons below can be found.
        super.onCreate(savedInstanceState);
        realm = Realm.getDefaultInstance();
        // The job is matched by the string "id" extra. Its managed object stays valid only while
        // realm is open, which is why realm is closed in onDestroy and not sooner.
        job = realm.where(MyJob.class).equalTo(AppConstant.ID, getIntent().getStringExtra(AppConstant.ID)).findFirst();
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

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    private static boolean isNo(String flag) {
        // A null flag counts as no, so a job without the field is treated as unconfirmed; the
        // match ignores case.
        return flag == null || flag.equalsIgnoreCase(AppConstant.NO);
    }

    private void showAction() {
        // The label follows the same test as the click handler, so the button always shows the
        // action a tap will take.
        idBtnConfirm.setText(isNo(job.getIs_confirmed()) ? R.string.confirm : R.string.complete);
    }

    private void update(String key, int apiCode) {
        // Sets only the given flag to "yes" on the job's CustomModule4 record, with the job id
        // appended as the record id.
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
        // A null reply becomes an empty string, so every marker test below fails and the failure
        // path runs.
        String response = object == null ? "" : (String) object;
        String userId = SessionManagement.getStringValue(this, AppConstant.USER_ID, "");
        switch (apiCode) {
            case API_CONFIRM:
            case API_COMPLETE:
                if (!response.contains(AppConstant.RECORD_UPDATED_SUCCESS_FULLY)) {
                    Utility.showSingleButtonPopupWindow(this, AppConstant.FAILED_TO_UPDATE_RECORD);
                    break;
                }
                // The local flag changes only after the CRM reports the update, keeping Realm in
                // step with the server.
                realm.beginTransaction();
                if (apiCode == API_CONFIRM) {
                    job.setIs_confirmed("yes");
                } else {
                    job.setIs_completed("yes");
                }
                realm.commitTransaction();
                if (apiCode == API_COMPLETE) {
                    SendSms sms = new SendSms();
                    // The completion SMS goes to the job's phone, with the user's id after the
                    // AppConstant.JOB_COMPLETION_TEST text. It is started through WebserviceCaller
                    // directly rather than through call.
                    sms.setBodyText(AppConstant.JOB_COMPLETION_TEST + userId);
                    sms.setPhonenumber(job.getPhone());
                    new WebserviceWrapper(this, sms, this).new WebserviceCaller().execute(AppConstant.NUM_SEND_SMS);
                    idBtnConfirm.setVisibility(View.GONE);
                    findViewById(R.id.idBtnCancel).setVisibility(View.GONE);
                }
                // After a confirm, this relabels the button to Complete; after a complete, the
                // button is already hidden.
                showAction();
                Utility.showSingleButtonPopupWindow(this, apiCode == API_CONFIRM ? AppConstant.JOB_SUCCESSFULY_CONFIRMED : AppConstant.JOB_SUCCESSFULY_COMPLETED);
                break;
            case API_CANCEL:
                if (!response.contains(AppConstant.RECORD_DELETED1)) {
                    Utility.showSingleButtonPopupWindow(this, AppConstant.FAILED_TO_UPDATE_RECORD);
                    break;
                }
                // The stored count must hold a decimal integer. With none stored it starts at "0",
                // so the first cancel sends 1, and a stored 2 becomes 3.
                int count = Integer.parseInt(SessionManagement.getStringValue(this, AppConstant.CANCEL_JOB_COUNT, "0")) + 1;
                realm.beginTransaction();
                // The job is marked deleted rather than removed, so the managed object this screen
                // holds stays usable.
                job.setDeleted(true);
                realm.commitTransaction();
                // The new count is saved locally before the server update, so it stays raised even
                // if the counter request fails.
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
