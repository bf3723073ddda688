/*
 * Supplies the two repair history pages. Each is a new RepairHistoryListFragment from
 * FragmentFactory, whose "type" argument tells it which repairs to load.
 */
package com.example.link.yuejiajia.home.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.link.yuejiajia.base.FragmentFactory;
import com.example.link.yuejiajia.home.fragment.RepairHistoryListFragment;

/**
 * Two pages: in-home repairs (type 1) and public repairs (type 2).
 */
public class RepairHistoryPagerAdapter extends FragmentPagerAdapter {

    public RepairHistoryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        // Page index plus one: page 0 sends type 1 and page 1 sends type 2, and getCount keeps the
        // index below 2.
        bundle.putInt("type", i + 1);
        RepairHistoryListFragment fragment = FragmentFactory.newClassInstance(RepairHistoryListFragment.class);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }
}
