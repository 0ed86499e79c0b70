/*
 * Shows the details of one stored job, looked up in Realm by the ID in the launching Intent. It
 * also offers shortcuts to directions, contacting the customer and a date picker. onCreate opens
 * the default Realm, loads the job into the job field and copies its date before inflating the
 * layout. initViews then fills the views and click handlers from that job, so the lookup must come
 * first. About two seconds later the map fragment is asked for its map, and onMapReady turns the
 * job address into a location to place a marker.
 */
package com.dallario.pros.activities;

import android.content.Intent;
import android.location.Address;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.dallario.pros.Custom.CustomDatePickerDialog;
import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.model.requests.MyJob;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.FontManager;
import com.dallario.pros.utility.Utility;
import com.dallario.pros.utility.Utils;

import io.realm.Realm;

import java.text.ParseException;

/**
 * Implements OnMapReadyCallback so the map fragment can hand its GoogleMap back to onMapReady.
 */
public class MyCompletedJobDetail extends AppCompatActivity implements OnMapReadyCallback {


    public String TAG = MyCompletedJobDetail.class.getName();
    private GoogleMap mMap;
    private LinearLayout idContainer;
    private ImageView idBtnBack;
    private Button idBtnConfirm;
    private TextView idTVNoteValue;
    private TextView idTvContact;
    /**
     * Job date copied in onCreate and later handed to the date picker as its starting value.
     */
    private String date;
    private TextView idTvJobTitle;
    private Realm realm;
    /**
     * Realm-managed job loaded by getJobDetail; the views and click handlers all read it, so it
     * must be set before initViews runs.
     */
    private MyJob job;
    private TextView idTvJobId, idTvOwnerName;
    private TextView idTVRequiredTime;
    private TextView idTVClockIcon;
    private TextView idTVAddress;
    private TextView idTVAddressIcon;
    private TextView idTVMaidRequired;
    private TextView idTVUserIcon;
    private TextView idTVPayment;
    private TextView idTVPaymentIcon;
    private ImageView idIvGetDirection;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The Realm must be open before getJobDetail queries it, and it stays open until
        // onDestroy.
        realm = Realm.getDefaultInstance();
        Intent intent = getIntent();
        String id = intent.getStringExtra(AppConstant.ID);
        getJobDetail(id);
        date = job.getDate();
        setContentView(R.layout.activity_my_completed_job_detail);
        initViews();


    }

    private void initViews() {
        idContainer = (LinearLayout) findViewById(R.id.idContainer);
        FontManager.markAsAllTextContainer(idContainer, MyApplication.regular);
        idBtnConfirm = (Button) findViewById(R.id.idBtnConfirm);
        idBtnConfirm.setTypeface(MyApplication.medium);

        idTvJobId = (TextView) findViewById(R.id.idTvJobId);
        // The job_id resource is a format pattern whose placeholder is filled with the value from
        // getAcuityId.
        idTvJobId.setText(String.format(getString(R.string.job_id), job.getAcuityId()));
        idTvOwnerName = (TextView) findViewById(R.id.idTvOwnerName);
        idTvOwnerName.setText(String.format(getString(R.string.owner_name), job.getOwnerName()));
        idIvGetDirection = (ImageView) findViewById(R.id.idIvGetDirection);
        idIvGetDirection.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Builds a maps URL with the address as the destination; Uri.encode escapes spaces
                // and commas so the address stays one query value, e.g. 12 Main St becomes
                // daddr=12%20Main%20St.
                Intent mapIntent = new Intent(android.content.Intent.ACTION_VIEW, Uri.parse("http://maps.google.com/maps?daddr="+Uri.encode(job.getAddress())));
                // Setting the package sends the intent only to that maps app instead of offering a
                // chooser.
                mapIntent.setPackage("com.google.android.apps.maps");
                startActivity(mapIntent);
            }
        });
        idBtnBack = (ImageView) findViewById(R.id.idBtnBack);
        idBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        idTVNoteValue = (TextView) findViewById(R.id.idTVNoteValue);

        idTvContact = (TextView) findViewById(R.id.idTvContact);
        idTvContact.setTypeface(MyApplication.fa);
        idTvContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(MyCompletedJobDetail.this, ContactActivity.class);
                // Only the phone number is passed on, under the KEY_USER_PHONE extra.
                intent.putExtra(AppConstant.KEY_USER_PHONE, job.getPhone());
                startActivity(intent);
            }
        });
        idTvJobTitle = (TextView) findViewById(R.id.idTvJobTitle);
        idTvJobTitle.setTypeface(MyApplication.bold);

        LinearLayout idDateContainer = (LinearLayout) findViewById(R.id.idDateContainer);
        // Tapping anywhere in the date row opens the date picker.
        idDateContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showDatePickerDialog();
            }
        });

        idTVRequiredTime = (TextView) findViewById(R.id.idTVRequiredTime);
        idTVClockIcon = (TextView) findViewById(R.id.idTVClockIcon);
        idTVClockIcon.setTypeface(MyApplication.fa);
        idTVAddress = (TextView) findViewById(R.id.idTVAddress);
        idTVNoteValue.setText(job.getNote());
        idTVAddressIcon = (TextView) findViewById(R.id.idTVAddressIcon);
        idTVAddressIcon.setTypeface(MyApplication.fa);
        idTVMaidRequired = (TextView) findViewById(R.id.idTVMaidRequired);
        idTVUserIcon = (TextView) findViewById(R.id.idTVUserIcon);
        idTVUserIcon.setTypeface(MyApplication.fa);
        idTVPayment = (TextView) findViewById(R.id.idTVPayment);
        idTVPaymentIcon = (TextView) findViewById(R.id.idTVPaymentIcon);
        idTVPaymentIcon.setTypeface(MyApplication.fa);

        // The map is loaded after a short delay
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The check stops the delayed task from reaching the map fragment if the activity
                // is already finishing when the two seconds pass.
                if (!isFinishing()) {
                    SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                            .findFragmentById(R.id.map);
                    // getMapAsync calls onMapReady on this activity once the map is available.
                    mapFragment.getMapAsync(MyCompletedJobDetail.this);
                }
            }
        }, 2000);


        try {
            // Reformats the stored date from the MMM_dd_yyyy pattern to EEEE_MMMM_dd_yyyy; if
            // parsing fails, the raw date string is shown instead.
            idTVRequiredTime.setText(Utility.formatDate(job.getDate(), AppConstant.MMM_dd_yyyy, AppConstant.EEEE_MMMM_dd_yyyy));
        } catch (ParseException e) {
            idTVRequiredTime.setText(job.getDate());
            e.printStackTrace();
        }

        idTvJobTitle.setText(Utils.getFilteredString(job.getJobType()));
        try {
            idTVAddress.setText(job.getAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The price is joined to the PAYOUT prefix by plain string concatenation, with no number
        // formatting.
        idTVPayment.setText(AppConstant.PAYOUT + job.getPrice());

    }

    public void showDatePickerDialog() {
        // The picker opens at the job date stored in onCreate.
        CustomDatePickerDialog newFragment = CustomDatePickerDialog.newInstance(date);
        newFragment.show(getFragmentManager(), "Job Date");
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm opened in onCreate; job is a managed object from that Realm and cannot
        // be read once it is closed.
        realm.close();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;

        // addr stays null if the lookup throws, and then no marker is added.
        Address addr = null;
        try {
            addr = Utility.getLocationFromAddress(job.getAddress(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (addr != null) {
            // An Address may lack coordinates, so both are checked before a LatLng is built.
            if (addr.hasLatitude() && addr.hasLongitude()) {
                LatLng currentAddress = new LatLng(addr.getLatitude(), addr.getLongitude());
                mMap.addMarker(new MarkerOptions().position(currentAddress).title(job.getAddress()));
                // Centers the camera on the marker at zoom level 15.
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(currentAddress, 15));
            }

        }
    }

    public void getJobDetail(String id) {
        // The query runs inside a transaction; findFirst returns the first MyJob whose ID field
        // equals id, or null when none matches.
        realm.beginTransaction();
        job = realm.where(MyJob.class).equalTo(AppConstant.ID, id).findFirst();
        realm.commitTransaction();
    }
}
