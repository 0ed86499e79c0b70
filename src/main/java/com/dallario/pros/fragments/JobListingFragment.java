/*
 * Fetches open jobs from the server, filters them, caches them in Realm and shows them in a list.
 * Each resume or refresh clears the list and requests jobs for a date window. The async reply
 * reaches onResponse, which hands it to onResponseOpenJobFound. That handler keeps jobs whose maid
 * field is blank, that are not yet accepted and that fall on a day selected in session storage,
 * and prices each with calculateTotalPrice. It then replaces every cached Job row and shows the
 * rows through loadOffline. onPageChanged instead shows up to ten cached jobs straight from Realm.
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

import com.fasterxml.jackson.databind.type.TypeFactory;
import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.activities.OpenJobDetail;
import com.dallario.pros.adapters.JobAdapter;
import com.dallario.pros.model.Form;
import com.dallario.pros.model.FormValue;
import com.dallario.pros.model.Job;
import com.dallario.pros.model.RequestParent;
import com.dallario.pros.model.requests.AppointmentType;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.SessionManagement;
import com.dallario.pros.utility.Utility;
import com.dallario.pros.ws.WebserviceConnector;
import com.dallario.pros.ws.WebserviceWrapper;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class JobListingFragment extends Fragment implements WebserviceWrapper.WebserviceResponse {

    private static final String TAG = JobListingFragment.class.getName();
    /**
     * Read from the arguments in onCreateView and passed to each JobAdapter it builds.
     */
    private boolean isLatestJob=false;
    private ProgressBar progressBar;
    private TextView list_empty;
    private ListView idJobListView;
    private JobAdapter jobAdapter;

    /**
     * Stores the flag in the arguments bundle so it survives re-creation; onCreateView reads it
     * back with getArguments(), so an instance built without arguments fails there.
     */
    public static JobListingFragment newInstance(boolean isLatestJob) {
        JobListingFragment fragment = new JobListingFragment();
        Bundle args = new Bundle();
        args.putBoolean(AppConstant.IS_LATEST_JOB,isLatestJob);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_jobs_listing, container, false);
        isLatestJob= getArguments().getBoolean(AppConstant.IS_LATEST_JOB);
        // Each onCreateView opens one instance, matched by the close in onDestroyView, so the
        // realm and the view share one lifetime.
        realm = Realm.getDefaultInstance();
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
        // Every return to the fragment refetches using the inline progress bar rather than the
        // blocking dialog.
        callApiGetJob(false);
    }

    /**
     * Only position 1 loads anything: it takes the newest cached jobs by id, at most ten. Example:
     * 25 cached jobs show the ten highest ids and 4 cached jobs show all 4. An empty cache shows
     * the empty view at any position, while other positions with a non-empty cache leave the list
     * as it is.
     */
    public void onPageChanged(int position) {
        RealmResults<Job> jobs = realm.where(Job.class).findAllSorted(AppConstant.ID, Sort.DESCENDING);
        if (jobs != null && jobs.size() > 0) {
            if(position==1){
                List<Job> jobList=new ArrayList<>();
                if(jobs.size()>10){
                    for(int i=0;i<10;i++){
                        jobList.add(jobs.get(i));
                    }
                }else{
                    jobList.addAll(jobs);
                }
                loadOffline(jobList);
            }
        } else {
            idJobListView.setEmptyView(list_empty);
        }
    }

    /**
     * Builds a new adapter around the given list on each call, replacing whatever was shown; the
     * click listener reads the tapped job from this adapter and opens the detail screen with its
     * id.
     */
    private void loadOffline(List<Job> jobs)  {
        if (jobs != null && jobs.size()!=0) {
            jobAdapter = new JobAdapter(getActivity(), isLatestJob,jobs);
            idJobListView.setAdapter(jobAdapter);
            idJobListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(getActivity(), OpenJobDetail.class);
                    intent.putExtra(AppConstant.ID, jobAdapter.getItem(i).getId());
                    startActivity(intent);
                }
            });
        } else {
            idJobListView.setEmptyView(list_empty);
        }
    }

    private void initViews(View rootView) {
        progressBar = (ProgressBar) rootView.findViewById(R.id.progressBar);
        list_empty = (TextView) rootView.findViewById(R.id.list_empty);
        list_empty.setTypeface(MyApplication.medium);
        idJobListView = (ListView) rootView.findViewById(R.id.idJobListView);
    }

    /**
     * True shows a blocking dialog and false the inline bar, and onResponse hides both. When
     * offline, only a popup appears and the current list stays unchanged.
     */
    private void callApiGetJob(boolean isShowProgress) {
        if (Utility.isConnected(getActivity())) {
            try {

                if(isShowProgress){
                    Utility.setProgressDialog(getActivity(),AppConstant.PLEASE_WAIT);
                }else{
                    progressBar.setVisibility(View.VISIBLE);
                }

                // Shows an empty list while the request runs, so old rows vanish until the reply
                // is loaded.
                jobAdapter = new JobAdapter(getActivity(), isLatestJob,new ArrayList<Job>());
                idJobListView.setAdapter(jobAdapter);
                RequestParent requestParent = new RequestParent();
                // The query spans from today to a second date built by getCurrentDate with an
                // offset of 30, both in the same format.
                String url= AppConstant.URL_GET_OPEN_JOBS+ Utility.getCurrentDate(AppConstant.DATE_FORMATEYYYYMMDD)
                    +"&maxDate="+ Utility.getCurrentDate(AppConstant.DATE_FORMATEYYYYMMDD,30);
                // Runs asynchronously, and the result comes back through onResponse tagged
                // NUM_GET_OPEN_JOBS.
                new WebserviceWrapper(getActivity(), requestParent, this).new WebserviceCaller(url).execute(AppConstant.NUM_GET_OPEN_JOBS);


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
        // Both indicators are cleared whichever one callApiGetJob showed.
        progressBar.setVisibility(View.GONE);
        Utility.dismissProgressDialog();
        switch (apiCode) {
            case AppConstant.NUM_GET_OPEN_JOBS:
                try {
                    onResponseOpenJobFound(object, error);
                } catch (Exception e) {
                    Log.e(TAG, "onResponse Exception : " + e.toString());
                }
                break;
        }
    }


    /**
     * Valid only between onCreateView and onDestroyView; calculateTotalPrice and the response
     * handler also query it.
     */
    private Realm realm;

    /**
     * The reply object is treated as the body string, and error is only looked at when object is
     * null.
     */
    private void onResponseOpenJobFound(Object object, Exception error) {
        try {
            if (object != null) {
                String response = (String) object;
                if (response != null) {
                    // The unauthorised popup does not stop processing, and the body is still
                    // checked for the array marker below.
                    if(response.contains(AppConstant.UNAUTHORISED_401)){
                        Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.UNAUTHORISED);
                    }
                    // Only a body containing the array marker is parsed, with Jackson, into Job
                    // objects; any other body leaves the list and cache untouched.
                    if(response.contains(AppConstant.JSON_ARRAY)){
                        List<Job> jobRealmList = WebserviceConnector.getMapper()
                                .readValue(response, TypeFactory.defaultInstance().constructCollectionType(List.class, Job.class));
                        if (jobRealmList != null && !jobRealmList.isEmpty()) {

                            // Reverses the server order before the loop, so the header grouping
                            // below sees the jobs in reversed order.
                            Collections.reverse(jobRealmList);

                            // Comma-separated ids of accepted jobs. Example: with "12,40" stored,
                            // job 40 is dropped and job 41 goes on.
                            String alreadyAccepted=SessionManagement.getStringValue(getActivity(),AppConstant.GET_SELECTED_JOB,"");
                            List<Job> jobs=new ArrayList<>();

                            String currentTime="";
                            long currTime=System.currentTimeMillis();

                            for (Job job : jobRealmList) {
                                // Only the first form is examined. A job with no forms has no
                                // maid field, so it is not kept.
                                if (job.getForms() == null || job.getForms().isEmpty()) {
                                    continue;
                                }
                                for(FormValue formValue:job.getForms().get(0).getValues()){

                                    // A job is kept only when its value for the maid field is null
                                    // or empty.
                                    if(formValue.getFieldID()==AppConstant.JOB_MAID_FIELD_ID){
                                        if(formValue.getValue()==null || formValue.getValue().length()==0){

                                            // A type text mentioning two maids adds 10 to the
                                            // payout, and the payout is set even on jobs dropped
                                            // later.
                                            int extraPay=0;
                                            if(job.getType().contains("2 Maids")){
                                                extraPay=10;
                                            }
                                            job.setTotalPayOut(calculateTotalPrice(job.getAppointmentTypeID(),job.getPrice(),job.getAmountPaid(),extraPay));

                                            if(!Arrays.asList(alreadyAccepted.split(",")).contains(job.getId()+"")){

                                                String day="";
                                                try {
                                                    // On a parse failure the raw date becomes the header
                                                    // and day keeps its initial value.
                                                    job.setHeader_text(Utility.headerFormatDate(job.getDate(), AppConstant.MMM_dd_yyyy, AppConstant.EEEE_MMMM_dd_yyyy,currTime));
                                                    day=Utility.formatDate(job.getDate(),AppConstant.MMM_dd_yyyy,AppConstant.EEEE);
                                                } catch (ParseException e) {
                                                    job.setHeader_text(job.getDate());
                                                    e.printStackTrace();
                                                }

                                                // Only the first job in each run of equal dates
                                                // shows a header. Example: dates A, A, B give true,
                                                // false, true.
                                                if(currentTime.equals(job.getDate())){
                                                    job.setHeaderVisible(false);
                                                }else{
                                                    job.setHeaderVisible(true);
                                                    currentTime=job.getDate();
                                                }

                                                try {
                                                    job.setAddress(job.getLocation());
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }

                                                // A job is kept only when the session value stored
                                                // under its formatted day text contains a colon.
                                                String daySelected=SessionManagement.getStringValue(getActivity(),day,"");
                                                if(daySelected.contains(":")){
                                                    jobs.add(job);
                                                }
                                            }
                                        }
                                    }
                                }
                            }

                            // Every cached Job row is deleted and replaced by the kept jobs in one
                            // transaction, so jobs removed by the filters also leave the cache.
                            realm.beginTransaction();
                            realm.where(Job.class).findAll().deleteAllFromRealm();
                            realm.copyToRealmOrUpdate(jobs);
                            realm.commitTransaction();

                            // The list is re-read from Realm sorted by datetime ascending, not in
                            // the order built above.
                            RealmResults<Job> jobsList= realm.where(Job.class).findAllSorted("datetime",Sort.ASCENDING);

                            loadOffline(jobsList);

                        } else {
                            // An empty array shows the empty view but keeps the cached rows.
                            idJobListView.setEmptyView(list_empty);
                        }
                    }

                }
            } else if (error != null) {
                Log.e(TAG, "Api Exception : " + error.toString());
                // Only unknown-host and timeout errors get a popup; any other error is only
                // logged.
                if(error instanceof UnknownHostException){
                    Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.INTERNET_CONNECTION_MESSAGE);
                }
                if(error instanceof SocketTimeoutException){
                    Utility.showSingleButtonPopupWindow(getActivity(), AppConstant.CONNECTION_TIME_OUT);
                }
            }
        } catch (Exception e) {e.printStackTrace();
        }
    }

    /**
     * Returns the payout as a whole number by truncating the float sum. With no cached
     * AppointmentType for the id, it returns the price itself and ignores tip and extras.
     */
    public int calculateTotalPrice(int appointmentTypeId, float price,float amountPaid,int extraPay) {
        AppointmentType appointmentType = realm.where(AppointmentType.class).equalTo(AppConstant.ID, appointmentTypeId).findFirst();
        if (appointmentType==null) {
            return (int) price;
        }

        // Any amount paid above the price counts as tip.
        float tip=0;
        if(amountPaid>price){
            tip=amountPaid-price;
        }

        // For these appointment type ids the payout is base plus tip only, and extraPay and any
        // add-on are ignored.
        switch (appointmentTypeId) {
            case 1711751:
            case 1866405:
            case 1899690:
            case 1899708:
            case 3263808:
            case 3263820:
                float totalPayout = appointmentType.getAppBasePayout() + tip;
                return (int) totalPayout;

            // Other types also add extraPay and half of any price above the type's listed price.
            // Example: base 50, listed 100, price 120, paid 130 and extraPay 10 give tip 10,
            // add-on 10 and a total of 80.
            default:
                float addONPayout = 0;
                if (price > appointmentType.getAppointmentPrice()) {
                    float addONPrice = price - appointmentType.getAppointmentPrice();
                    addONPayout = addONPrice / 2;
                }

                float totalBasePayout = appointmentType.getAppBasePayout() + tip+extraPay+addONPayout;
                return (int) totalBasePayout;
        }
    }

    /**
     * Public entry for the host screen; true shows the blocking dialog instead of the inline bar.
     */
    public void refresh(boolean isShowProgress) {
        callApiGetJob(isShowProgress);
    }
}
