package com.example.link.yuejiajia.mine.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.n;
import android.support.v4.app.r;
import android.support.v4.app.v;

import com.example.link.yuejiajia.base.FragmentFactory;
import com.example.link.yuejiajia.home.bean.NoticeListBean;
import com.example.link.yuejiajia.mine.fragment.MineReleaseListFragment;

import java.util.List;

public class MineReleasePagerAdapter extends v {
    private List<NoticeListBean.ListBean> items;
    private Context context;

    public MineReleasePagerAdapter(r fm) {
        super(fm);
    }

    @Override
    public n getItem(int position) {
        Bundle bundle = new Bundle();
        MineReleaseListFragment fragment;
            bundle.putInt("type", position);
        fragment = (MineReleaseListFragment) FragmentFactory.newClassInstance(MineReleaseListFragment.class);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getCount() {
        return 2;
    }

}
