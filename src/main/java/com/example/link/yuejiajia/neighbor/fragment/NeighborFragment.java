/*
 * Hosts the neighborhood tab: a two-column title grid above a ViewPager of two pages. selectTitle
 * keeps the two in step, and both title taps and swipes call it. The post button passes the index
 * of the visible page to the share screen as its type.
 */
package com.example.link.yuejiajia.neighbor.fragment;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseFragment;
import com.example.link.yuejiajia.home.adapter.NoticeTitleAdapter;
import com.example.link.yuejiajia.home.bean.NeighborViewPagerAdapter;
import com.example.link.yuejiajia.home.bean.NoticeTitleBean;
import com.example.link.yuejiajia.neighbor.activity.NeighborShareActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 邻里圈: two pages (share 0 / idle 1) under a title grid; the post button opens the share screen for the page shown.
 */
public class NeighborFragment extends BaseFragment implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.neighbor_title_rv)
    RecyclerView mNeighborTitleRv;
    @BindView(R.id.neighbor_viewpager)
    ViewPager mNeighborViewpager;
    @BindView(R.id.release)
    Button mRelease;
    private NoticeTitleAdapter titleAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_neighbor;
    }

    /**
     * No presenter here; this fragment only switches pages.
     */
    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        // The two columns hold the two titles side by side.
        mNeighborTitleRv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        List<NoticeTitleBean> titles = new ArrayList<>();
        String[] names = {"邻里分享", "二手闲置"};
        for (int i = 0; i < names.length; i++) {
            NoticeTitleBean bean = new NoticeTitleBean();
            bean.title = names[i];
            // The first title starts selected to match the pager's default page 0.
            bean.isSelect = i == 0;
            titles.add(bean);
        }
        titleAdapter = new NoticeTitleAdapter(titles);
        mNeighborTitleRv.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(this);
        // The child fragment manager ties the pages to this fragment rather than to the activity.
        mNeighborViewpager.setAdapter(new NeighborViewPagerAdapter(getChildFragmentManager()));
        mNeighborViewpager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectTitle(position);
            }
        });
    }

    /**
     * Marks only the given title as selected and redraws the whole grid.
     */
    private void selectTitle(int position) {
        List<NoticeTitleBean> data = titleAdapter.getData();
        for (int i = 0; i < data.size(); i++) {
            data.get(i).isSelect = i == position;
        }
        titleAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        selectTitle(position);
        // Switching the page also fires onPageSelected, which selects the same title a second
        // time.
        mNeighborViewpager.setCurrentItem(position);
    }

    @OnClick(R.id.release)
    public void onViewClicked() {
        // NeighborShareActivity reads "type": 0 share, 1 idle
        Bundle bundle = new Bundle();
        // getCurrentItem is used directly as the type, so reordering the pages changes what gets
        // posted.
        bundle.putInt("type", mNeighborViewpager.getCurrentItem());
        startActivity(NeighborShareActivity.class, bundle);
    }
}
