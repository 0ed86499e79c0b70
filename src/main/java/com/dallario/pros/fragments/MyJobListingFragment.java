/*
 * Shows the signed-in user's jobs from a local Realm cache and refreshes that cache from a web
 * service. On resume, loadOffline first fills the list from stored jobs that are neither deleted
 * nor completed, and callApiGetJob then asks for fresh data. The wrapper calls back onResponse,
 * which passes the reply text to onResponseOpenJobFound. That method cuts a JSON array out of the
 * reply, parseJsonArrayResponse turns each element into a MyJob, insertOrUpdateCache writes the
 * jobs, and loadOffline rebuilds the list. One Realm instance, opened in onCreateView and closed
 * in onDestroyView, is shared by all these steps.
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
import com.dallario.pros.activities.MyJobDetail;
import com.dallario.pros.adapters.MyJobAdapter;
import com.dallario.pros.model.requests.MyJob;
import com.dallario.pros.notification.SampleAlarmReceiver;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.SessionManagement;
import com.dallario.pros.utility.Utility;
import com.dallario.pros.ws.WebserviceWrapper;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

/**
 * @info MyJobListingFragment.java is used to show the upcoming job listing.
 */

public class MyJobListingFragment extends Fragment implements WebserviceWrapper.WebserviceResponse {
    private static final String TAG = MyJobListingFragment.class.getName();
    private ListView idJobListView;
    private MyJobAdapter jobAdapter;
    private TextView list_empty;
    private ProgressBar progressBar;
    private Realm realm;

    SampleAlarmReceiver alarm = new SampleAlarmReceiver();

    /**
     * Stores the flag in the arguments bundle, so it is still there when the system re-creates the
     * fragment.
     */
    public static MyJobListingFragment newInstance(boolean isRecent) {
        MyJobListingFragment fragment = new MyJobListingFragment();
        Bundle args = new Bundle();
        args.putBoolean(AppConstant.IS_RECCENT, isRecent);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frag_jobs_listing, container, false);
        // Every method that reads or writes the cache uses this instance, so those calls must
        // happen between this line and the close in onDestroyView.
        realm = Realm.getDefaultInstance();
        initViews(inflate);
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Cached jobs are shown at once, and the network call then replaces them when it answers;
        // passing false shows the inline progress bar instead of a blocking dialog.
        loadOffline();
        callApiGetJob(false);
    }

    private void initViews(View inflate) {
        progressBar = (ProgressBar) inflate.findViewById(R.id.progressBar);
        list_empty = (TextView) inflate.findViewById(R.id.list_empty);
        list_empty.setText(AppConstant.NO_JOB_SCHEDULE);
        list_empty.setTypeface(MyApplication.medium);
        idJobListView = (ListView) inflate.findViewById(R.id.idJobListView);
    }


    /**
     * @info used to make api webservice call dependable.
     */
    private void callApiGetJob(boolean isShowProgress) {
        // When offline, only a popup is shown, and the list keeps whatever loadOffline put there.
        if (Utility.isConnected(getActivity())) {
            try {
                list_empty.setVisibility(View.GONE);
                if (isShowProgress) {
                    Utility.setProgressDialog(getActivity(), AppConstant.PLEASE_WAIT);
                } else {
                    progressBar.setVisibility(View.VISIBLE);
                }
                String str = AppConstant.URL_GET_MY_JOBS;
                // Puts the stored user id in place of the "@#$" placeholder, or an empty string if
                // none is saved, then encodes spaces so the URL stays valid.
                str = str.replace("@#$", SessionManagement.getStringValue(getActivity(), AppConstant.USER_ID, ""));
                str = str.replace(" ", "%20");
                // onResponse routes the reply of this code to onResponseOpenJobFound.
                new WebserviceWrapper(getActivity(), this).new WebserviceCaller(str).execute(AppConstant.NUM_DYNAMIC_URL);
            } catch (Exception e) {
                progressBar.setVisibility(View.GONE);
                Log.e(TAG, e.getLocalizedMessage());
            }
        } else {
            Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.INTERNET_CONNECTION_MESSAGE);
        }
    }

    @Override
    public void onResponse(int apiCode, Object object, Exception e) {
        // Dismiss progress here ...
        progressBar.setVisibility(View.GONE);
        // Both indicators are hidden, because the caller may have shown either the inline bar or
        // the dialog.
        Utility.dismissProgressDialog();

        switch (apiCode) {
            case AppConstant.NUM_DYNAMIC_URL:
                try {
                    onResponseOpenJobFound(object, e);
                } catch (Exception ex) {
                    Log.e(TAG, "onResponse Exception : " + ex.toString());
                }
                break;
            default:
                break;
        }
    }

    private void onResponseOpenJobFound(Object object, Exception e) {
        try {
            if (object != null) {
                // API case ...
                String response = (String) object;
                if (response != null) {
                    // Three reply shapes are handled: a no-data marker gives the empty view; an
                    // array marker gives the text from six characters past that marker up to
                    // LAST_INDEX; anything else is treated as a single object.
                    if (response.contains(AppConstant.IF_DATA_NOT_AVAILABEL)) {
                        idJobListView.setEmptyView(list_empty);
                    } else if (response.contains(AppConstant.IF_IS_JSON_ARRAY)) {
                        String s = response.substring(response.indexOf(AppConstant.IF_IS_JSON_ARRAY) + 6, response.indexOf(AppConstant.LAST_INDEX));
                        parseJsonArrayResponse(s);
                    } else {
                        String s = response.substring(response.indexOf(AppConstant.IF_IS_JSON_OBJECT) + 6, response.indexOf(AppConstant.LAST_INDEX));
                        // Wrapping the single object in brackets makes a one-element array, so
                        // both cases share one parser.
                        s = "[" + s + "]";
                        parseJsonArrayResponse(s);
                    }
                }
            } else if (e != null) {
                // Exception case ...
                Log.e(TAG, "Api Exception : " + e.toString());
                if (e instanceof UnknownHostException)
                    Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.INTERNET_CONNECTION_MESSAGE);
                if (e instanceof SocketTimeoutException)
                    Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.CONNECTION_TIME_OUT);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // If a marker is missing, indexOf returns -1 and substring throws, which ends here
            // with the empty view.
            idJobListView.setEmptyView(list_empty);
        }
    }

    public void parseJsonArrayResponse(String result) {
        try {
            JSONArray jArray = new JSONArray(result);
            JSONArray jArrayFL;
            List<MyJob> myJobRealmList = new ArrayList<>();
            MyJob myJob;
            int jarrayLength = jArray.length();
            if (jArray != null && jarrayLength > 0) {
                for (int i = 0; i < jarrayLength; i++) {
                    // Each job is an object whose FL array holds name/value pairs: VAL is the
                    // attribute name and CONTENT its value, both passed to setAttribute.
                    jArrayFL = jArray.getJSONObject(i).getJSONArray(AppConstant.FL);
                    myJob = new MyJob();
                    for (int j = 0; j < jArrayFL.length(); j++)
                        myJob.setAttribute(jArrayFL.getJSONObject(j).getString(AppConstant.VAL), jArrayFL.getJSONObject(j).getString(AppConstant.CONTENT));
                    myJobRealmList.add(myJob);

                }
                // An empty array writes nothing and skips the reload, so the list shown before
                // stays.
                insertOrUpdateCache(myJobRealmList);
                loadOffline();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // A failed write is undone, so that the next one can begin.
            if (realm.isInTransaction()) {
                realm.cancelTransaction();
            }
            idJobListView.setEmptyView(list_empty);
        }
    }

    public void insertOrUpdateCache(List<MyJob> jobRealmList) {
        realm.beginTransaction();
        // Stored jobs with the same primary key are overwritten, and new ones are added.
        realm.copyToRealmOrUpdate(jobRealmList);
        realm.commitTransaction();
    }

    public void loadOffline() {
        RealmResults<MyJob> jobRealmResults = realm.where(MyJob.class)
                .equalTo("isDeleted", false)
                .notEqualTo(AppConstant.IS_COMPLETED, "yes", Case.INSENSITIVE)
                .findAllSorted(AppConstant.ID, Sort.DESCENDING);

        if (jobRealmResults != null && jobRealmResults.size() > 0) {
            // for add header in ListView.
            String currentTime = "";
            // The header flags are written to managed Realm objects, so a write transaction is
            // needed.
            realm.beginTransaction();
            for (MyJob myJob : jobRealmResults) {
                // A header shows only on the first job of each run of equal dates in ID-descending
                // order; dates A, A, B give true, false, true.
                if (currentTime.equals(myJob.getDate())) {
                    myJob.setHeaderVisible(false);
                } else {
                    myJob.setHeaderVisible(true);
                    currentTime = myJob.getDate();
                }
            }
            realm.commitTransaction();
            // The adapter gets the live query results, and the click handler reads the job's id
            // from it to open the detail screen.
            jobAdapter = new MyJobAdapter(getActivity(), jobRealmResults);
            idJobListView.setAdapter(jobAdapter);
            idJobListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(getActivity(), MyJobDetail.class);
                    intent.putExtra(AppConstant.ID, jobAdapter.getItem(position).getId());
                    startActivity(intent);
                }
            });
        } else {
            idJobListView.setEmptyView(list_empty);
        }
    }

    public void refresh(boolean isShowProgress) {
        callApiGetJob(isShowProgress);
    }
}
