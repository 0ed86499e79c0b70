/*
 * Lists the user's confirmed and completed jobs, showing the Realm cache first and then refreshing
 * it from the server. onResume calls loadOffline and then callApiGetJob. The reply arrives in
 * onResponse, whose handler cuts the job records out of the body text and passes them to
 * parseJsonArrayResponse. That method builds MyJob objects, replaces the matching cached rows
 * through insertOrUpdateCache and shows them again through loadOffline. The realm field is opened
 * in onCreateView and closed in onDestroyView, and every cache read and write here uses it.
 */
package com.dallario.pros.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.activities.MyCompletedJobDetail;
import com.dallario.pros.adapters.MyJobAdapter;
import com.dallario.pros.model.requests.MyJob;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.SessionManagement;
import com.dallario.pros.utility.Utility;
import com.dallario.pros.ws.WebserviceWrapper;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class MyCompletedJobsFragment extends Fragment implements WebserviceWrapper.WebserviceResponse {

    private static final String TAG = MyCompletedJobsFragment.class.getName();
    private ProgressBar progressBar;
    private TextView list_empty;
    private ListView idJobListView;
    private MyJobAdapter jobAdapter;
    private Realm realm;

    public static MyCompletedJobsFragment newInstance(String param1, String param2) {
        MyCompletedJobsFragment fragment = new MyCompletedJobsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_jobs_listing, container, false);
        realm=Realm.getDefaultInstance();
        initViews(rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The cached list is shown before the request goes out, so the screen has content while
        // waiting or when offline.
        loadOffline();
        callApiGetJob();
    }

    private void initViews(View rootView) {
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        list_empty = (TextView) rootView.findViewById(R.id.list_empty);
        list_empty.setText(AppConstant.NO_JOB_COMPLETED);
        list_empty.setTypeface(MyApplication.medium);
        idJobListView = (ListView) rootView.findViewById(R.id.idJobListView);
    }

    private void callApiGetJob() {
        if (Utility.isConnected(getActivity())) {
            try {

                // Hides the empty text so it does not show alongside the progress bar during
                // loading.
                list_empty.setVisibility(View.GONE);
                progressBar.setVisibility(View.VISIBLE);

                // The session's user id replaces the @#$ placeholder, and spaces become %20 so
                // they are encoded in the URL.
                String url=AppConstant.URL_GET_MY_JOBS_HISTORY
                        .replace("@#$", SessionManagement.getStringValue(getActivity(),AppConstant.USER_ID,""))
                        .replace(" ","%20");

                // The result returns through onResponse tagged NUM_DYNAMIC_URL.
                new WebserviceWrapper(getActivity(), this).new WebserviceCaller(url).execute(AppConstant.NUM_DYNAMIC_URL);
            } catch (Exception e) {
                progressBar.setVisibility(View.GONE);
                Log.e(TAG, e.getLocalizedMessage());
            }
        } else {
            Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.INTERNET_CONNECTION_MESSAGE);
        }
    }

    @Override
    public void onResponse(int apiCode, Object object, Exception error) {
        // Hides the bar for any reply, since no dialog is used on this screen.
        progressBar.setVisibility(View.GONE);
        switch (apiCode) {
            case AppConstant.NUM_DYNAMIC_URL:
                try {
                    onResponseOpenJobFound(object, error);
                } catch (Exception e) {
                    Log.e(TAG, "onResponse Exception : " + e.toString());
                }
                break;
        }
    }

    private void onResponseOpenJobFound(Object object, Exception error) {
        try {
            if (object != null) {
                String response = (String) object;
                if (response != null) {
                    // Three body shapes are told apart by markers: the no-data marker shows the
                    // empty view, the array marker means a list of records, and anything else is
                    // read as a single record.
                    if(response.contains(AppConstant.IF_DATA_NOT_AVAILABEL)){
                        idJobListView.setEmptyView(list_empty);
                    }else if(response.contains(AppConstant.IF_IS_JSON_ARRAY)){
                        // Cuts from six characters past the start of the marker up to the end
                        // marker; if the end marker is absent, substring throws and the outer
                        // catch shows the empty view.
                        String responseString=response.substring( response.indexOf(AppConstant.IF_IS_JSON_ARRAY)+6,response.indexOf(AppConstant.LAST_INDEX));
                        parseJsonArrayResponse(responseString);
                    }else{
                        String responseString=response.substring( response.indexOf(AppConstant.IF_IS_JSON_OBJECT)+6,response.indexOf(AppConstant.LAST_INDEX));
                        // A single record is wrapped in brackets so the same array parser handles
                        // it.
                        responseString="["+responseString+"]";
                        parseJsonArrayResponse(responseString);
                    }
                }
            } else if (error != null) {
                Log.e(TAG, "Api Exception : " + error.toString());
                if(error instanceof UnknownHostException){
                    Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.INTERNET_CONNECTION_MESSAGE);
                }
                if(error instanceof SocketTimeoutException){
                    Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.CONNECTION_TIME_OUT);
                }
            }
        } catch (Exception e) {e.printStackTrace();
            idJobListView.setEmptyView(list_empty);
        }
    }

    /**
     * Each array element holds an FL array of field objects, where VAL names the attribute and
     * CONTENT gives its value, both read as strings. Example: a field with VAL a and CONTENT x
     * sets attribute a to x on that element's MyJob.
     */
    public void parseJsonArrayResponse(String response) {
        try {
            JSONArray jsonArray = new JSONArray(response);
            List<MyJob> myJobs = new ArrayList<>();
            int length=jsonArray.length();
            // An empty array changes neither the cache nor the list.
            if (jsonArray != null && length > 0) {

                for(int i=0;i<length;i++){
                    JSONArray jsonFields=jsonArray.getJSONObject(i).getJSONArray(AppConstant.FL);
                    MyJob myJob=new MyJob();
                    for(int j=0;j<jsonFields.length();j++){
                        myJob.setAttribute(jsonFields.getJSONObject(j).getString(AppConstant.VAL),jsonFields.getJSONObject(j).getString(AppConstant.CONTENT));
                    }
                    myJobs.add(myJob);
                }

                // The cache is written first so that loadOffline reads the new rows from Realm.
                insertOrUpdateCache(myJobs);
                loadOffline();
            }
        } catch (Exception e) {e.printStackTrace();
            // A failed write is undone, so that the next one can begin.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            idJobListView.setEmptyView(list_empty);
        }
    }

    /**
     * Deletes only rows that are both confirmed and completed, then inserts or updates by primary
     * key. Other cached MyJob rows stay, and new rows that miss the filter are stored but not
     * shown.
     */
    public void insertOrUpdateCache(List<MyJob> jobRealmList){

        realm.beginTransaction();
        realm.where(MyJob.class).equalTo(AppConstant.IS_CONFIRMED,"yes", Case.INSENSITIVE)
                .equalTo(AppConstant.IS_COMPLETED,"yes", Case.INSENSITIVE).findAll().deleteAllFromRealm();
        realm.copyToRealmOrUpdate(jobRealmList);
        realm.commitTransaction();

    }


    public void loadOffline() {

        // This uses the same filter as the delete in insertOrUpdateCache.
        RealmResults<MyJob> jobs = realm.where(MyJob.class)
                .equalTo(AppConstant.IS_CONFIRMED, "yes", Case.INSENSITIVE)
                .equalTo(AppConstant.IS_COMPLETED, "yes", Case.INSENSITIVE).findAll();

        if (jobs != null && jobs.size() > 0) {

            String currentTime = "";
            // Changing managed Realm objects needs a write transaction, so the header flags are
            // set inside one and saved with the rows.
            realm.beginTransaction();
            for (MyJob myJob : jobs) {

                // In query order, the first job of each run of equal dates gets a header and the
                // later ones do not.
                if (currentTime.equals(myJob.getDate())) {
                    myJob.setHeaderVisible(false);
                } else {
                    myJob.setHeaderVisible(true);
                    currentTime = myJob.getDate();
                }

            }
            realm.commitTransaction();

            // The adapter wraps the live results, and the click listener opens the detail screen
            // with the tapped job's id.
            jobAdapter = new MyJobAdapter(getActivity(), jobs);
            idJobListView.setAdapter(jobAdapter);
            idJobListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(getActivity(), MyCompletedJobDetail.class);
                    intent.putExtra(AppConstant.ID, jobAdapter.getItem(i).getId());
                    startActivity(intent);
                }
            });
        }else{
            idJobListView.setEmptyView(list_empty);
        }
    }

}
