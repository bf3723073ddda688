/*
 * Shows three notice categories as a row of selectable titles above a pager of notice pages.
 * initView builds the three title beans, with the first one selected, and sets up the title grid
 * and the pager. Selection is kept in sync both ways: tapping a title moves the pager, and any
 * page change marks the matching title selected. Both paths rely on title index equalling page
 * index. The title fades in as the app bar collapses, as on the message screen.
 */
package com.example.link.yuejiajia.home.activity;

import android.support.design.widget.AppBarLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.example.link.yuejiajia.home.bean.NoticeListBean;
import com.example.link.yuejiajia.home.bean.NoticeTitleBean;
import com.example.link.yuejiajia.home.bean.NoticeViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 小区公告，广播，平台公告界面
 *
 */

public class NoticeListActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title_title)
    TextView title_title;
    @BindView(R.id.notice_title_rv)
    RecyclerView mNoticeTitleRv;
    @BindView(R.id.notice_viewpager)
    ViewPager mNoticeViewpager;
    /**
     * Exactly three entries in page order; the isSelect flag of one entry at a time marks the
     * current page.
     */
    private List<NoticeTitleBean> titles;
    private NoticeTitleAdapter titleAdapter;
    private List<NoticeListBean.ListBean> notices;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    /**
     * Collapse offset in pixels (20 dp) before the title starts to appear.
     */
    private int collapseThreshold;
    /**
     * Pixel distance (12 dp) over which the title reaches full opacity.
     */
    private int fadeDistance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_noticelist;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        title_title.setText("公告");
        // Three columns match the three titles, so all of them fit in one row.
        GridLayoutManager manager = new GridLayoutManager(this, 3);
        mNoticeTitleRv.setLayoutManager(manager);
        titles = new ArrayList<>();
        // Index 0 starts selected to match the pager's starting item 0.
        for (int i = 0; i < 3; i++) {
            NoticeTitleBean bean = new NoticeTitleBean();
            if (i == 0) {
                bean.title = "小区活动";
                bean.isSelect = true;
            } else if (i == 1) {
                bean.title = "小区广播";
                bean.isSelect = false;
            } else {
                bean.title = "平台公告";
                bean.isSelect = false;
            }
            titles.add(bean);
        }

        collapseThreshold = BaseApplication.dp2px(this, 20);
        fadeDistance = BaseApplication.dp2px(this, 12);
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Example: if dp2px gives 40 and 24, an offset of -46 gives (46 - 40) / 24 = 0.25
                // alpha; anything at or below the threshold keeps the title hidden.
                if (-verticalOffset > collapseThreshold) {
                    float alpha = (-verticalOffset - collapseThreshold) * 1.0f/fadeDistance;
                    if (alpha <= 1.0f) {
                        title_title.setAlpha(alpha);
                    } else {
                        title_title.setAlpha(1.0f);
                    }
                } else {
                    title_title.setAlpha(0);
                }
            }
        });

        titleAdapter = new NoticeTitleAdapter(titles);
        mNoticeTitleRv.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(this);

        NoticeViewPagerAdapter adapter = new NoticeViewPagerAdapter(getSupportFragmentManager());
        mNoticeViewpager.setAdapter(adapter);
        mNoticeViewpager.setCurrentItem(0);
        // One page on each side stays alive, so with three pages the middle one keeps both
        // neighbours loaded.
        mNoticeViewpager.setOffscreenPageLimit(1);
        mNoticeViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Marks only the page's own title as selected, so swiping the pager updates the
                // highlight as well as tapping.
                List<NoticeTitleBean> data = titleAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).isSelect = true;
                    } else {
                        data.get(i).isSelect = false;
                    }
                }
                // The flags are changed in place, so the adapter must be told to redraw.
                titleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        List<NoticeTitleBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).isSelect = true;
            } else {
                data.get(i).isSelect = false;
            }
        }
        // Moving the pager also fires onPageSelected, which sets the same flags again; either path
        // alone leaves the titles consistent.
        mNoticeViewpager.setCurrentItem(position);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initPresenter() {

    }
}
