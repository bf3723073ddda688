/*
 * Supplies the two pages of the neighbor view. Position 0 is a NeighborStarFragment and every
 * other position is a NeighborListFragment2, each built through FragmentFactory. The neighborId
 * given at construction reaches both through an arguments Bundle under the key "neighbor_id".
 */
package com.example.link.yuejiajia.neighbor.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.example.link.yuejiajia.base.FragmentFactory;
import com.example.link.yuejiajia.home.bean.NoticeListBean;
import com.example.link.yuejiajia.neighbor.fragment.NeighborListFragment2;
import com.example.link.yuejiajia.neighbor.fragment.NeighborStarFragment;

import java.util.List;

public class NeighborPagerAdapter extends FragmentStatePagerAdapter {

    private Context context;
    private List<NoticeListBean.ListBean> notices;
    private int neighborId;

    public NeighborPagerAdapter(FragmentManager fm,int neighborId) {
        super(fm);
        this.neighborId = neighborId;
    }

    @Override
    public Fragment getItem(int i) {
        // A new Bundle is made on every call because FragmentStatePagerAdapter may destroy and
        // recreate pages. Arguments set here are restored along with the fragment.
        Bundle bundle = new Bundle();
        bundle.putInt("neighbor_id",neighborId);
        if(i==0){
            NeighborStarFragment fragment = FragmentFactory.newClassInstance(NeighborStarFragment.class);
            fragment.setArguments(bundle);
            return fragment;
        }else{
            NeighborListFragment2 fragment = FragmentFactory.newClassInstance(NeighborListFragment2.class);
            fragment.setArguments(bundle);
            return fragment;
        }
    }

    @Override
    public int getCount() {
        // Must match the branches in getItem(int): only positions 0 and 1 exist.
        return 2;
    }
}
