/*
 * Shows one cached job read from Realm and lets the user accept it with a single request.
 * initViews fills the labels from the managed Job, and accept copies the job's values into a new
 * CustomModule4 record tied to the user. onResponse records the acceptance locally and schedules a
 * reminder through SampleAlarmReceiver. It also reports duplicates and errors. realm stays open
 * until onDestroy because job is a managed object read from it.
 */
package com.dallario.pros.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.model.Job;
import com.dallario.pros.notification.SampleAlarmReceiver;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.FontManager;
import com.dallario.pros.utility.JobKeys;
import com.dallario.pros.utility.SessionManagement;
import com.dallario.pros.utility.Utility;
import com.dallario.pros.utility.Utils;
import com.dallario.pros.ws.WebserviceWrapper;

import io.realm.Realm;

import java.net.SocketTimeoutException;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An open job from the cache, by its "id" extra, and Accept: the job becomes a CustomModule4 record
 * of the signed-in user, and a reminder to confirm it is set for its date.
 */
public class OpenJobDetail extends AppCompatActivity implements WebserviceWrapper.WebserviceResponse {

    private Realm realm;
    private Job job;
    private LinearLayout idContainer;
    private TextView idTvJobTitle;
    private TextView idTVRequiredTime;
    private TextView idTvTime;
    private TextView idTVAddress;
    private TextView idTVMaidRequired;
    private TextView idTVPayment;
    private ImageView idBtnBack;
    private Button idBtnAccept;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_job_detail);
        realm = Realm.getDefaultInstance();
        // Matched by the long "id" extra, which defaults to 0 when missing. initViews reads job
        // without a null check, so the id must exist in the cache.
        job = realm.where(Job.class).equalTo(AppConstant.ID, getIntent().getLongExtra(AppConstant.ID, 0)).findFirst();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        realm.close();
    }

    private void initViews() {
        idContainer = (LinearLayout) findViewById(R.id.idContainer);
        FontManager.markAsAllTextContainer(idContainer, MyApplication.regular);
        idTvJobTitle = (TextView) findViewById(R.id.idTvJobTitle);
        idTvJobTitle.setText(Utils.getFilteredString(job.getType()));
        idTVRequiredTime = (TextView) findViewById(R.id.idTVRequiredTime);
        idTVRequiredTime.setText(job.getDate());
        idTvTime = (TextView) findViewById(R.id.idTvTime);
        idTvTime.setText(job.getTime());
        // With more than three comma-separated parts, only the last three show, so "A,B,C,D" shows
        // as "B,C,D". Three or fewer parts show the whole address. accept still sends the full
        // address.
        String[] address = job.getAddress().split(",");
        idTVAddress = (TextView) findViewById(R.id.idTVAddress);
        idTVAddress.setText(address.length > 3
                ? address[address.length - 3] + "," + address[address.length - 2] + "," + address[address.length - 1]
                : job.getAddress());
        idTVMaidRequired = (TextView) findViewById(R.id.idTVMaidRequired);
        // A type containing "2 Maids" shows two maids; every other type shows one.
        idTVMaidRequired.setText(job.getType().contains("2 Maids") ? "2 Maid required" : "1 Maid required");
        idTVPayment = (TextView) findViewById(R.id.idTVPayment);
        idTVPayment.setText(AppConstant.PAYOUT + job.getTotalPayOut());
        idBtnBack = (ImageView) findViewById(R.id.idBtnBack);
        idBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        idBtnAccept = (Button) findViewById(R.id.idBtnAccept);
        idBtnAccept.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                accept();
            }
        });
    }

    private void accept() {
        // LinkedHashMap keeps the pairs in the order they are written here.
        Map<String, String> values = new LinkedHashMap<>();
        values.put(JobKeys.Acuity_Id, String.valueOf(job.getId()));
        values.put(JobKeys.Date, job.getDate());
        values.put(JobKeys.Time, job.getTime());
        values.put(JobKeys.Job_Type, job.getType());
        values.put(JobKeys.Price, String.valueOf(job.getPrice()));
        values.put(JobKeys.priceForMaid, String.valueOf(job.getTotalPayOut()));
        values.put(JobKeys.Enter_your_address, job.getAddress());
        values.put(JobKeys.OwnerFirstName, job.getFirstName());
        values.put(JobKeys.Phone, job.getPhone());
        values.put(JobKeys.email, job.getEmail());
        // A null note is sent as an empty string; the other values are sent as the cache holds
        // them.
        values.put(JobKeys.NOTE, job.getNotes() == null ? "" : job.getNotes());
        // A new record starts neither confirmed nor completed; MyJobDetail later sets these flags
        // to yes.
        values.put(JobKeys.JobConfirmed, AppConstant.NO);
        values.put(JobKeys.JobCompleted, AppConstant.NO);
        // Ties the record to the signed-in user's session id.
        values.put("AcceptedBy", SessionManagement.getStringValue(this, AppConstant.USER_ID, ""));
        new WebserviceWrapper(this, this).call(AppConstant.PLEASE_WAIT,
                Utils.getXmlDataUrl(AppConstant.URL_ADD_MY_JOB, AppConstant.CustomModule4, values), AppConstant.NUM_ACCEPT_JOB);
    }

    @Override
    public void onResponse(int apiCode, Object object, Exception error) {
        Utility.dismissProgressDialog();
        if (object != null) {
            String response = (String) object;
            if (response.contains(AppConstant.RECORD_ADDED_SUCCES_FULLY)) {
                // Accepted job ids are kept as one comma-joined string. Starting empty, accepting
                // 42 and then 57 leaves ",42,57", with a leading comma.
                String accepted = SessionManagement.getStringValue(this, AppConstant.GET_SELECTED_JOB, "");
                SessionManagement.setStringValue(this, AppConstant.GET_SELECTED_JOB, accepted + "," + job.getId());
                // The reminder is set only when getDiffTime reports a positive time to the job's
                // date. A past date, or zero, schedules nothing.
                long milliSecond = Utility.getDiffTime(job.getDate(), AppConstant.MMM_dd_yyyy);
                if (milliSecond > 0) {
                    new SampleAlarmReceiver().setAlarm(this, milliSecond, job.getDate(), job.getType());
                }
                // The runnable passed with the popup finishes the screen; the other outcomes leave
                // it open for another try.
                Utility.showSingleButtonPopupWindow(this, AppConstant.SUCCESSFULLY_ACCEPETED + "\n" + AppConstant.FULL_ADDRESS_NOW_AVAILABLE, new Runnable() {
                    @Override
                    public void run() {
                        finish();
                    }
                });
            } else if (response.contains(AppConstant.IF_DATA_DUPLICATE)) {
                // The duplicate marker means the CRM already holds an accepted record for this
                // job.
                Utility.showSingleButtonPopupWindow(this, AppConstant.THIS_JOB_IS_ALREADY_ACCEPTED);
            } else {
                // Any other reply text is treated as missing data.
                Utility.showSingleButtonPopupWindow(this, AppConstant.DATA_MISSING);
            }
        } else if (error instanceof SocketTimeoutException) {
            // A timeout and other errors get separate messages; a null object with no error shows
            // nothing.
            Utility.showSingleButtonPopupWindow(this, AppConstant.CONNECTION_TIME_OUT);
        } else if (error != null) {
            Utility.showSingleButtonPopupWindow(this, AppConstant.INTERNET_CONNECTION_MESSAGE);
        }
    }
}
