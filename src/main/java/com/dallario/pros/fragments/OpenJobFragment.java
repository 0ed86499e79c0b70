/*
 * Hosts two job-list pages under tabs, "all jobs" at index 0 and "recently posted" at index 1,
 * with a back button that closes the activity and a refresh button. When its view is built, it
 * fills the appointment-type table in Realm from AppointmentFactory if that table is empty. The
 * Realm instance lives from onCreateView to onDestroyView.
 */
package com.dallario.pros.fragments;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dallario.pros.MyApplication;
import com.dallario.pros.R;
import com.dallario.pros.adapters.JobPagerAdapter;
import com.dallario.pros.model.requests.AppointmentFactory;
import com.dallario.pros.model.requests.AppointmentType;
import com.dallario.pros.utility.FontManager;

import io.realm.Realm;

import java.util.List;

/**
 * @info OpenJobFragment.java is used to show the open job listing.
 */
public class OpenJobFragment extends Fragment {

    private static final String TAG = OpenJobFragment.class.getName();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView idTvRefresh;
    private JobListingFragment recentJobListFragment;
    private JobListingFragment allJobListFragment;
    private Realm realm;
    private ImageView idBtnBack;

    public OpenJobFragment() {
        // Required empty public constructor
    }

    public static OpenJobFragment newInstance(String param1, String param2) {
        OpenJobFragment fragment = new OpenJobFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.frag_open_jobs, container, false);

        // False builds the all-jobs list and true the recent list; setupViewPager adds them in
        // that order, which fixes page 0 and page 1.
        allJobListFragment = JobListingFragment.newInstance(false);
        recentJobListFragment = JobListingFragment.newInstance(true);

        idBtnBack = (ImageView) inflate.findViewById(R.id.idBtnBack);
        idBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        idTvRefresh = (ImageView) inflate.findViewById(R.id.idTvRefresh);
        idTvRefresh.setVisibility(View.VISIBLE);
        // The listener is attached before viewPager is assigned below, but it only reads viewPager
        // when clicked, which is after onCreateView has returned.
        idTvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((JobListingFragment) ((JobPagerAdapter) viewPager.getAdapter()).getItem(0)).refresh(true);
            }
        });

        viewPager = (ViewPager) inflate.findViewById(R.id.idVpOpenJobs);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        tabLayout = (TabLayout) inflate.findViewById(R.id.idOpenJobTabs);

        // The adapter must be set before setupWithViewPager, because the tabs are built from the
        // adapter the pager already has.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        // Fonts are applied after the tabs exist, so the new tab views get the bold typeface.
        FontManager.markAsAllTextContainer(tabLayout, MyApplication.bold);
        // Opened before checkOrSaveJobType, which needs it to query and write.
        realm = Realm.getDefaultInstance();
        checkOrSaveJobType();
        return inflate;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        realm.close();
    }

    private void checkOrSaveJobType() {
        List<AppointmentType> list = realm.where(AppointmentType.class).findAll();
        // Seeding runs only when no AppointmentType row is stored, so rows already saved are not
        // overwritten on later visits.
        if (list == null || list.size() < 1) {
            AppointmentFactory appointmentFactory = new AppointmentFactory();
            // The factory supplies ids, prices, two-week prices and base payouts as separate
            // lists, and getAllAppointmentType merges them into the objects written below.
            List<AppointmentType> appointmentTypeLists = AppointmentFactory.getAllAppointmentType(appointmentFactory.getIds(), appointmentFactory.getTypePrice(), appointmentFactory.getType2WeekPrice(), appointmentFactory.getBasePayout());
            realm.beginTransaction();
            realm.copyToRealmOrUpdate(appointmentTypeLists);
            realm.commitTransaction();
        }
    }

    private void setupViewPager(ViewPager viewPager) {
        JobPagerAdapter adapter = new JobPagerAdapter(getChildFragmentManager());

        adapter.addFragment(allJobListFragment, getString(R.string.all_jobs));
        adapter.addFragment(recentJobListFragment, getString(R.string.recenlty_posted));
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only selecting the recent page, index 1, notifies its fragment; going back to
                // page 0 triggers nothing.
                switch (position) {
                    case 1:
                        JobListingFragment jobListingFragment = (JobListingFragment) adapter.getItem(position);
                        jobListingFragment.onPageChanged(1);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

}
