/*
 * Supplies three NoticeListFragment pages to a ViewPager, each given a notice_type argument.
 */
package com.example.link.yuejiajia.home.bean;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.link.yuejiajia.base.FragmentFactory;
import com.example.link.yuejiajia.home.fragment.NoticeListFragment;

import java.util.List;

public class NoticeViewPagerAdapter extends FragmentPagerAdapter {

    private List<NoticeListBean.ListBean> mList;
    private Context mContext;

    public NoticeViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * notice_type is the position plus one, so positions 0, 1 and 2 become 1, 2 and 3. A fragment
     * built here is kept by the FragmentManager and reused rather than rebuilt.
     */
    @Override
    public Fragment getItem(int i) {
        Bundle bundle = new Bundle();
        bundle.putInt("notice_type", i + 1);
        NoticeListFragment fragment = FragmentFactory.newClassInstance(NoticeListFragment.class);
        fragment.setArguments(bundle);
        return fragment;
    }
    @Override
    public int getCount() {
        return 3;
    }
}
