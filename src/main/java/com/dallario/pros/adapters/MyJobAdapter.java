/*
 * Binds MyJob entries to the shared job_list_item row layout, reusing rows through a Viewholder
 * kept as each view's tag. Each row shows a section header made by reformatting the job's date, a
 * status label chosen from the confirmed and completed flags, the full address, the maid count and
 * the price for a maid. Most binding steps sit in their own try blocks, so a failure in one leaves
 * that part with its recycled value while the rest of the row still binds. setJobList replaces the
 * list and asks the view to redraw.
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
import com.dallario.pros.model.requests.MyJob;
import com.dallario.pros.utility.AppConstant;
import com.dallario.pros.utility.Utility;
import com.dallario.pros.utility.Utils;

import java.text.ParseException;
import java.util.List;

public class MyJobAdapter extends BaseAdapter {


    private List<MyJob> jobs = null;
    public Context context;
    private LayoutInflater inflater;
    private String currentTime = "";


    public MyJobAdapter(Context context, List<MyJob> jobs) {
        this.jobs = jobs;
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    public void setJobList(List<MyJob> jobs) {
        this.jobs = jobs;
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return jobs.size();
    }

    @Override
    public MyJob getItem(int position) {
        return jobs.get(position);
    }

    @Override
    public long getItemId(int position) {
        long id = 0;
        try {
            // Long.valueOf converts the stored id; if that conversion or the lookup throws, 0 is
            // returned.
            id = Long.valueOf(jobs.get(position).getId());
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
        // Rows are inflated and their views looked up only when no recycled view is given;
        // otherwise the cached holder is read back from the tag.
        if (convertView == null) {
            viewholder = new Viewholder();
            convertView = inflater.inflate(R.layout.job_list_item, parent, false);
            viewholder.idItemSection = (TextView) convertView.findViewById(R.id.idItemSection);
            viewholder.idItemSection.setTypeface(MyApplication.bold);

            viewholder.idTvJobTitle = (TextView) convertView.findViewById(R.id.idTvJobTitle);
            viewholder.idTvJobTitle.setTypeface(MyApplication.bold);

            viewholder.idTvTime = (TextView) convertView.findViewById(R.id.idTvTime);
            viewholder.idTvTime.setTypeface(MyApplication.bold);

            viewholder.idTVAddress = (TextView) convertView.findViewById(R.id.idTVAddress);
            viewholder.idTVAddress.setTypeface(MyApplication.regular);

            viewholder.idTVStatus = (TextView) convertView.findViewById(R.id.idTVStatus);
            viewholder.idTVStatus.setTypeface(MyApplication.regular);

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
            viewholder = (Viewholder) convertView.getTag();
        }
        // The outer try catches any exception the header step throws other than ParseException.
        // Such an exception also skips the time and title step that follows.
        try {
            if (jobs.get(position).isHeaderVisible()) {
                viewholder.idItemSection.setVisibility(View.VISIBLE);
                try {
                    // The header converts the date from the MMM_dd_yyyy pattern to
                    // EEEE_MMMM_dd_yyyy. If parsing fails, the raw date string is shown instead,
                    // so the header never keeps a recycled value.
                    viewholder.idItemSection.setText(Utility.formatDate(jobs.get(position).getDate(), AppConstant.MMM_dd_yyyy, AppConstant.EEEE_MMMM_dd_yyyy));
                } catch (ParseException e) {
                    viewholder.idItemSection.setText(jobs.get(position).getDate());
                    e.printStackTrace();
                }
            } else {
                viewholder.idItemSection.setVisibility(View.GONE);
            }

            try {
                viewholder.idTvTime.setText(jobs.get(position).getTime());
                viewholder.idTvJobTitle.setText(Utils.getFilteredString(jobs.get(position).getJobType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            // The flags are compared ignoring case against "no" and "yes". Only three combinations
            // set the label: unconfirmed and not completed, confirmed and not completed, and
            // confirmed and completed. Any other combination, or a null flag, hides the label.
            viewholder.idTVStatus.setVisibility(View.GONE);
            // Because the label is hidden just above, a recycled row that showed a status does not
            // carry it over when this job matches no branch.
            if (jobs.get(position).getIs_confirmed().equalsIgnoreCase(AppConstant.NO) && jobs.get(position).getIs_completed().equalsIgnoreCase(AppConstant.NO)) {
                // All three shown states use the same background drawable; only the text constant
                // differs.
                viewholder.idTVStatus.setBackgroundResource(R.drawable.accept_button_background);
                viewholder.idTVStatus.setText(AppConstant.CONFIRMATION_REQUIRED);
                viewholder.idTVStatus.setVisibility(View.VISIBLE);
            } else if (jobs.get(position).getIs_confirmed().equalsIgnoreCase(AppConstant.YES) && jobs.get(position).getIs_completed().equalsIgnoreCase(AppConstant.NO)) {
                viewholder.idTVStatus.setText(AppConstant.CONFIRMED);
                viewholder.idTVStatus.setBackgroundResource(R.drawable.accept_button_background);
                viewholder.idTVStatus.setVisibility(View.VISIBLE);
            } else if (jobs.get(position).getIs_confirmed().equalsIgnoreCase(AppConstant.YES) && jobs.get(position).getIs_completed().equalsIgnoreCase(AppConstant.YES)) {
                viewholder.idTVStatus.setText(AppConstant.COMPLETED);
                viewholder.idTVStatus.setBackgroundResource(R.drawable.accept_button_background);
                viewholder.idTVStatus.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            viewholder.idTvJobTitle.setText(Utils.getFilteredString(jobs.get(position).getJobType()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // This uses the same substring rule as the open-jobs list. If the job type is null,
            // the exception is caught below, and the address and payout for this row are then
            // skipped too.
            if (jobs.get(position).getJobType().contains("2 Maids")) {
                viewholder.idTVMaidRequired.setText("2 Maid required");
            } else {
                viewholder.idTVMaidRequired.setText("1 Maid required");
            }
            // Unlike the open-jobs list, the address is shown whole here, not cut to its last
            // three parts.
            viewholder.idTVAddress.setText(jobs.get(position).getAddress());
            // The payout shown here is the price for a maid, joined to the PAYOUT prefix.
            viewholder.idTVPayment.setText(AppConstant.PAYOUT + jobs.get(position).getPriceForMaid());
        } catch (Exception e) {
            e.printStackTrace();
        }

        return convertView;
    }


    /*****************************************************
     * IMPLEMENT DATA HOLDER CLASS FOR LIST CONTENT VIEW *
     *****************************************************/

    class Viewholder {

        TextView idItemSection;
        TextView idTvTime;
        TextView idTvJobTitle;
        TextView idTVAddress;
        TextView idTVAddressIcon;
        TextView idTVUserIcon;
        TextView idTVMaidRequired;
        TextView idTVPayment;
        TextView idTVPaymentIcon;
        TextView idTVStatus;
    }
}
