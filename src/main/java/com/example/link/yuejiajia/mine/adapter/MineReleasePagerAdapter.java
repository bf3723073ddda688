/*
 * Supplies a two-page pager of MineReleaseListFragment instances and passes each page's position
 * unchanged as its "type" argument.
 */
package com.example.link.yuejiajia.mine.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.link.yuejiajia.base.FragmentFactory;
import com.example.link.yuejiajia.home.bean.NoticeListBean;
import com.example.link.yuejiajia.mine.fragment.MineReleaseListFragment;

import java.util.List;

public class MineReleasePagerAdapter extends FragmentPagerAdapter {
    private List<NoticeListBean.ListBean> items;
    private Context context;

    public MineReleasePagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        Bundle bundle = new Bundle();
        MineReleaseListFragment fragment;
            // Types here are 0 and 1, unlike AccessPagerAdapter, whose pages get 1 and 3.
            bundle.putInt("type", position);
        fragment = FragmentFactory.newClassInstance(MineReleaseListFragment.class);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
