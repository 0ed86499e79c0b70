/*
 * Hosts two paged tabs, the scheduled jobs list first and the completed history second, with a
 * back button that finishes the activity and a refresh button. onCreateView builds both child
 * fragments, places them in a JobPagerAdapter on the child fragment manager and links the tabs to
 * the pager.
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
import com.dallario.pros.utility.FontManager;

public class MyJobFragment extends Fragment {

    private static final String TAG = MyJobFragment.class.getName();
    private ImageView idBtnBack;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ImageView idTvRefresh;
    private MyJobListingFragment myScheduledJobFragment;
    private MyCompletedJobsFragment myCompletedJobsFragment;

    public static MyJobFragment newInstance(String param1, String param2) {
        MyJobFragment fragment = new MyJobFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.frag_open_jobs, container, false);
        idBtnBack = (ImageView) rootView.findViewById(R.id.idBtnBack);
        idBtnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        viewPager = (ViewPager) rootView.findViewById(R.id.idVpOpenJobs);
        tabLayout = (TabLayout) rootView.findViewById(R.id.idOpenJobTabs);
        idTvRefresh = (ImageView) rootView.findViewById(R.id.idTvRefresh);

        // New child fragments are built on each view creation. After a re-creation the pager shows
        // the ones it had, so the refresh listener asks the adapter for the one shown.
        myScheduledJobFragment = new MyJobListingFragment();
        myCompletedJobsFragment = new MyCompletedJobsFragment();

        idTvRefresh.setVisibility(View.VISIBLE);
        // Refresh reaches only the first page, the scheduled list, and uses the blocking dialog.
        idTvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((MyJobListingFragment) ((JobPagerAdapter) viewPager.getAdapter()).getItem(0)).refresh(true);
            }
        });

        // The adapter is set before setupWithViewPager, which builds the tabs from its page
        // titles; the font is applied afterwards so it covers those tabs.
        setupViewPager(viewPager);
        tabLayout.setupWithViewPager(viewPager);
        FontManager.markAsAllTextContainer(tabLayout,MyApplication.bold);
        return rootView;
    }

    private void setupViewPager(ViewPager viewPager) {
        // The child fragment manager makes the pages belong to this fragment. Insertion order
        // fixes each page's index, and the refresh listener casts page 0 to MyJobListingFragment.
        JobPagerAdapter adapter = new JobPagerAdapter(getChildFragmentManager());
        adapter.addFragment(myScheduledJobFragment, getString(R.string.scheduled));
        adapter.addFragment(myCompletedJobsFragment, getString(R.string.history));
        viewPager.setAdapter(adapter);
    }

}
