/*
 * Binds a list of Job objects to rows of an adapter view, using the job_list_item layout for each
 * row. getView inflates a row only when no recycled view is offered, caches its TextViews in a
 * Viewholder kept as the view's tag, and then fills every field from the Job at that position.
 * When the adapter is built for latest jobs, rows also show how long ago the job was posted.
 * setJobList swaps the backing list and makes the attached view rebind its rows.
 */
package com.dallario.pros.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.model.Job;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.Utility;
import com.dallario.pros.utility.Utils;

import java.util.List;

public class JobAdapter extends BaseAdapter {

    /**
     * The list is stored by reference, and getCount and getView read it on every call, so it must
     * not be null once the adapter is attached.
     */
    private List<Job> jobs = null;
    public Context context;
    private LayoutInflater inflater;
    /**
     * Set once in the constructor; when true, each row shows a relative "Posted ..." time built
     * from the job's creation date.
     */
    private boolean isLatestJob;


    public JobAdapter(Context context, boolean isLatestJob, List<Job> jobs) {
        this.jobs = jobs;
        this.isLatestJob = isLatestJob;
        this.context = context;
        // The inflater is fetched once here and reused for every new row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public void setJobList(List<Job> jobs) {
        this.jobs = jobs;
        // notifyDataSetChanged makes the attached view call getCount and getView again against the
        // new list.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return jobs.size();
    }

    @Override
    public Job getItem(int position) {
        return jobs.get(position);
    }

    @Override
    public long getItemId(int position) {
        long id = 0;
        try {
            // If reading the id throws, the method returns 0 instead of failing.
            id = jobs.get(position).getId();
        } catch (Exception e) {
        }

        return id;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Viewholder viewholder = null;
        // A null convertView means there is no row to reuse, so one is inflated and its views are
        // looked up and given typefaces only this once. Passing false leaves attaching the row to
        // the list itself.
        if (convertView == null) {
            viewholder = new Viewholder();
            convertView = inflater.inflate(R.layout.job_list_item, parent, false);
            viewholder.idItemSection = (TextView) convertView.findViewById(R.id.idItemSection);
            viewholder.idItemSection.setTypeface(MyApplication.bold);

            viewholder.idTvJobTitle = (TextView) convertView.findViewById(R.id.idTvJobTitle);
            viewholder.idTvJobTitle.setTypeface(MyApplication.bold);

            viewholder.idTvTime = (TextView) convertView.findViewById(R.id.idTvTime);
            viewholder.idTvTime.setTypeface(MyApplication.bold);

            viewholder.idTVPrettyTime = (TextView) convertView.findViewById(R.id.idTVPrettyTime);
            viewholder.idTVPrettyTime.setTypeface(MyApplication.bold);

            viewholder.idTVAddress = (TextView) convertView.findViewById(R.id.idTVAddress);
            viewholder.idTVAddress.setTypeface(MyApplication.regular);

            viewholder.idTVAddressIcon = (TextView) convertView.findViewById(R.id.idTVAddressIcon);
            viewholder.idTVAddressIcon.setTypeface(MyApplication.fa);

            viewholder.idTVMaidRequired = (TextView) convertView.findViewById(R.id.idTVMaidRequired);
            viewholder.idTVMaidRequired.setTypeface(MyApplication.regular);

            viewholder.idTVUserIcon = (TextView) convertView.findViewById(R.id.idTVUserIcon);
            viewholder.idTVUserIcon.setTypeface(MyApplication.fa);

            viewholder.idTVPayment = (TextView) convertView.findViewById(R.id.idTVPayment);
            viewholder.idTVPayment.setTypeface(MyApplication.regular);

            viewholder.idTVPaymentIcon = (TextView) convertView.findViewById(R.id.idTVPaymentIcon);
            viewholder.idTVPaymentIcon.setTypeface(MyApplication.fa);

            convertView.setTag(viewholder);
        } else {
            // A recycled row may still show another job's values, so every field below is set
            // again, and each visibility branch sets both states.
            viewholder = (Viewholder) convertView.getTag();
        }

        if (jobs.get(position).isHeaderVisible()) {
            viewholder.idItemSection.setVisibility(View.VISIBLE);
            viewholder.idItemSection.setText(jobs.get(position).getHeader_text());
        } else {
            viewholder.idItemSection.setVisibility(View.GONE);
        }

        // The pretty time parses the creation date with the MMM_dd_yyyy pattern into milliseconds
        // and compares it with the current time. If parsing throws, the text is not replaced.
        if (isLatestJob) {
            viewholder.idTVPrettyTime.setVisibility(View.VISIBLE);
            try {
                viewholder.idTVPrettyTime.setText("Posted " + Utility.printDateInPretty(Utility.getDateMilliSecond(jobs.get(position).getDateCreated(), AppConstant.MMM_dd_yyyy), System.currentTimeMillis()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            viewholder.idTVPrettyTime.setVisibility(View.GONE);
        }

        viewholder.idTvTime.setText(jobs.get(position).getTime());

        viewholder.idTvJobTitle.setText(Utils.getFilteredString(jobs.get(position).getType()));

        try {
            // Addresses with more than three comma-separated parts are cut to their last three.
            // For example, "12 Main St, Apt 4, Springfield, IL, 62701" splits into 5 parts, and
            // parts 2 to 4 give " Springfield, IL, 62701", keeping the leading space because split
            // does not trim. Three parts or fewer show the whole address.
            String[] jobAddress = jobs.get(position).getAddress().split(",");
            if (jobAddress.length > 3)
                viewholder.idTVAddress.setText(jobAddress[jobAddress.length - 3] + "," + jobAddress[jobAddress.length - 2] + "," + jobAddress[jobAddress.length - 1]);
            else
                viewholder.idTVAddress.setText(jobs.get(position).getAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A plain substring test: any type that contains "2 Maids" shows two maids, and every
        // other type shows one.
        if (jobs.get(position).getType().contains("2 Maids")) {
            viewholder.idTVMaidRequired.setText("2 Maid required");
        } else {
            viewholder.idTVMaidRequired.setText("1 Maid required");
        }

        // The payout text is the PAYOUT prefix joined with the job's total payout value.
        viewholder.idTVPayment.setText(AppConstant.PAYOUT + jobs.get(position).getTotalPayOut());

        return convertView;
    }


    /*****************************************************
     * IMPLEMENT DATA HOLDER CLASS FOR LIST CONTENT VIEW *
     *****************************************************/

    class Viewholder {

        TextView idItemSection;
        TextView idTvTime;
        TextView idTVPrettyTime;
        TextView idTvJobTitle;
        TextView idTVAddress;
        TextView idTVAddressIcon;
        TextView idTVUserIcon;
        TextView idTVMaidRequired;
        TextView idTVPayment;
        TextView idTVPaymentIcon;
    }
}
