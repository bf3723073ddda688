/*
 * Backs the main ViewPager with a caller-owned fragment list: page i is list element i, and the
 * page count is the list size.
 */
package com.example.link.yuejiajia.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.link.yuejiajia.base.BaseFragment;

import java.util.List;

/**
 * Pages the main tabs' fragments in list order.
 */
public class MainFragmentAdapter extends FragmentPagerAdapter {

    private List<BaseFragment> fragments;

    public MainFragmentAdapter(FragmentManager fm, List<BaseFragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int i) {
        // FragmentPagerAdapter keeps created fragments in the manager, so each list element is
        // handed over once per page rather than on every swipe.
        return fragments.get(i);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
