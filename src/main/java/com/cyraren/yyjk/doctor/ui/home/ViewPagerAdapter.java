/*
 * Serves a pager from a list of fragments the caller supplies. getItem returns the fragment at the
 * page's index and getCount returns the list's size, so the pages are the list's entries in list
 * order.
 */
package com.cyraren.yyjk.doctor.ui.home;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fixed fragments, in list order.
 */
public class ViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList;

    /**
     * The context argument is neither stored nor used. Only the fragment manager and the list
     * itself (not a copy) are kept.
     */
    public ViewPagerAdapter(List<Fragment> fragmentList, Context context, FragmentManager fm) {
        super(fm);
        this.fragmentList = fragmentList;
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }
}
