/*
 * Shows an access-control screen with two tabs, a two-column title strip above a ViewPager whose
 * fragments come from AccessPagerAdapter. Tab selection is kept in step both ways: tapping a title
 * sets the pager page, and swiping the pager marks the matching title selected, in both cases by
 * rewriting isSelect on every NoticeTitleBean and refreshing the adapter. An AppBarLayout offset
 * listener fades the header title in as the toolbar collapses. No presenter or network request is
 * used.
 */
package com.example.link.yuejiajia.mine.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.app.BaseApplication;
import com.example.link.yuejiajia.base.BaseActivity;
import com.example.link.yuejiajia.home.adapter.NoticeTitleAdapter;
import com.example.link.yuejiajia.home.bean.NoticeTitleBean;
import com.example.link.yuejiajia.mine.adapter.AccessPagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class AccessActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title_title)
    TextView mTitleTitle;
    @BindView(R.id.access_title_rv)
    RecyclerView mAccessTitleRv;
    @BindView(R.id.access_viewpager)
    ViewPager mAccessViewpager;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;

    private NoticeTitleAdapter titleAdapter;
    private List<NoticeTitleBean> titles;
    /**
     * Collapse distance, in pixels, before the title starts to appear; set in initView.
     */
    private int collapseThreshold;
    /**
     * Distance, in pixels, over which the title goes from transparent to opaque.
     */
    private int fadeRange;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_access;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {
        mTitleTitle.setText("门禁");
        // Two columns so the two titles sit side by side as tabs.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 2);
        mAccessTitleRv.setLayoutManager(layoutManager);
        //初始化数据
        titles = new ArrayList<>();
        // Title order must match the pager's page order, because position is used as the page
        // index in onItemClick and onPageSelected; only the first title starts selected, matching
        // page 0.
        for (int i = 0; i < 2; i++) {
            NoticeTitleBean beans = new NoticeTitleBean();
            if (i == 0) {
                beans.title = "我的门禁";
                beans.isSelect = true;
            } else if (i == 1) {
                beans.title = "申请门禁";
                beans.isSelect = false;
            }
            titles.add(beans);
        }
        //设置header渐变效果参数
        collapseThreshold = BaseApplication.dp2px(this, 20.0F);
        fadeRange = BaseApplication.dp2px(this, 12.0F);
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int scrollY) {
                //滚动的像素距离
                int distanceY = -scrollY;
                //设置标题渐变
                if (distanceY > collapseThreshold) {
                    // The AppBarLayout offset is 0 when expanded and grows negative as it
                    // collapses, so distanceY is the collapsed distance. The 1.0f makes the
                    // division floating point; integer division would jump from 0 straight to 1.
                    // Example: with a threshold of 40 and a range of 24, distanceY 52 gives (52 -
                    // 40) / 24 = 0.5 alpha; at 64 and beyond fade reaches or passes 1 and is
                    // clamped to full opacity; at 40 or less the title stays hidden.
                    float fade = (distanceY - collapseThreshold) * 1.0f / fadeRange;
                    if (fade <= 1) {
                        mTitleTitle.setAlpha(fade);
                    } else {
                        mTitleTitle.setAlpha(1);
                    }
                } else {
                    mTitleTitle.setAlpha(0);
                }
            }
        });
        //设置title适配器
        titleAdapter = new NoticeTitleAdapter(titles);
        mAccessTitleRv.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(this);
        //设置viewpager适配器
        AccessPagerAdapter pagerAdapter = new AccessPagerAdapter(getSupportFragmentManager());
        mAccessViewpager.setAdapter(pagerAdapter);
        mAccessViewpager.setCurrentItem(0);
        // A limit of 2 keeps both pages' fragments alive instead of rebuilding them on each swipe.
        mAccessViewpager.setOffscreenPageLimit(2);
        mAccessViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageSelected(int i) {
                // Runs after a swipe and also after setCurrentItem in onItemClick when the page
                // changes, so both paths end with the same single selected title.
                List<NoticeTitleBean> list = titleAdapter.getData();
                for (int x = 0; x < list.size(); x++) {
                    if (x == i) {
                        list.get(x).isSelect = true;
                    } else {
                        list.get(x).isSelect = false;
                    }
                }
                titleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }
        });
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<NoticeTitleBean> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).isSelect = true;
            } else {
                list.get(i).isSelect = false;
            }
        }
        mAccessViewpager.setCurrentItem(position);
        adapter.notifyDataSetChanged();
    }
}
