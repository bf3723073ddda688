/*
 * Supplies two NeighborListFragment pages to a ViewPager, telling each page which one it is
 * through a type argument.
 */
package com.example.link.yuejiajia.home.bean;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.link.yuejiajia.base.FragmentFactory;
import com.example.link.yuejiajia.neighbor.fragment.NeighborListFragment;

import java.util.List;

public class NeighborViewPagerAdapter extends FragmentPagerAdapter {

    private List<NoticeListBean.ListBean> mList;
    private Context mContext;

    public NeighborViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * The type argument is the raw page position, so the first page gets 0 and the second 1.
     * FragmentPagerAdapter keeps built fragments in its FragmentManager and calls this only for
     * positions it has not built yet.
     */
    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", i);
        NeighborListFragment fragment = FragmentFactory.newClassInstance(NeighborListFragment.class);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getCount() {
        return 2;
    }
}
