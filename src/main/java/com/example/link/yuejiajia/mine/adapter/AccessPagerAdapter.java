/*
 * Supplies a two-page pager of AccessListFragment instances, and each page's "type" argument tells
 * its fragment which list to show. FragmentPagerAdapter calls getItem only when no fragment exists
 * yet for a position, so the argument is fixed once the fragment is created.
 */
package com.example.link.yuejiajia.mine.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.link.yuejiajia.base.FragmentFactory;
import com.example.link.yuejiajia.home.bean.NoticeListBean;
import com.example.link.yuejiajia.mine.fragment.AccessListFragment;

import java.util.List;

public class AccessPagerAdapter extends FragmentPagerAdapter {
    private List<NoticeListBean.ListBean> items;
    private Context context;

    public AccessPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        AccessListFragment fragment;
        // the second page lists type 3, the first type 1
        if (position == 1) {
            bundle.putInt("type", position + 2);
        } else {
            bundle.putInt("type", ++position);
        }
        fragment = FragmentFactory.newClassInstance(AccessListFragment.class);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        // getItem maps every position other than 1 to position plus one, so a third page (position
        // 2) would also get type 3, the same as the second.
        return 2;
    }

}
