/*
 * Supplies a tab pager from two parallel lists filled by addFragment: getItem and getCount read
 * the fragment list, and getPageTitle reads the title list at the same index.
 */
package com.dallario.pros.adapters;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Pager of the job tabs. The order of addFragment is the order of the tabs, each titled by its
 * string.
 */
public class JobPagerAdapter extends FragmentPagerAdapter {

    /**
     * These lists run in parallel: the title at index i names the fragment at index i. addFragment
     * is the only place either grows, which keeps them equal in length.
     */
    private final List<Fragment> fragments = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    public JobPagerAdapter(FragmentManager fragmentManager) {
        super(fragmentManager);
    }

    public void addFragment(Fragment fragment, String title) {
        fragments.add(fragment);
        titles.add(title);
    }

    /**
     * After a re-creation the pager shows the fragment it had at the position, not the one added,
     * so getItem gives the one shown from then on.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        // set needs position to lie inside the list, which holds because the pager asks only for
        // positions below getCount.
        fragments.set(position, fragment);
        return fragment;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
