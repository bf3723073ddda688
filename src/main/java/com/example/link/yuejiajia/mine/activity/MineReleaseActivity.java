/*
 * Runs a two-tab screen: a two-column list of tab titles sits above a ViewPager whose pages come
 * from MineReleasePagerAdapter, under a collapsing app bar whose scroll fades the toolbar title
 * in. initView builds the two title beans and wires the fade listener, the title adapter and the
 * pager. The isSelect flags on those beans are shared state: onItemClick and the pager's
 * onPageSelected both rewrite them so that exactly one title, the one at the shown page's index,
 * is marked. Tapping a title moves the pager, and swiping the pager moves the mark.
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
import com.example.link.yuejiajia.mine.adapter.MineReleasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registers itself as the title list's item-click listener, so onItemClick receives taps on the
 * tab titles.
 */
public class MineReleaseActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {


    /**
     * Kept as a field because onPageSelected reads and refreshes its data after initView returns.
     */
    private NoticeTitleAdapter titleAdapter;

    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title_title)
    TextView mTitleTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.release_title_rv)
    RecyclerView mReleaseTitleRv;
    @BindView(R.id.release_viewpager)
    ViewPager mReleaseViewpager;
    private List<NoticeTitleBean> noticeTitles;
    private int currentIndex;
    /**
     * Pixel values converted from dp in initView; they drive the title fade in the app bar
     * listener.
     */
    private int titleThreshold;
    private int fadeDistance;

    @Override
    protected void initView() {
        mTitleTitle.setText("已发布");
        // Two columns, so the two titles sit side by side in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mReleaseTitleRv.setLayoutManager(gridLayoutManager);
        noticeTitles = new ArrayList<>();
        // Builds exactly two titles, with the first marked selected to match the pager's starting
        // page 0.
        for (int i = 0; i < 2; i++) {
            NoticeTitleBean titleBean = new NoticeTitleBean();
            if (i == 0) {
                titleBean.title = "邻里分享";
                titleBean.isSelect = true;
            } else if (i == 1) {
                titleBean.title = "二手闲置";
                titleBean.isSelect = false;
            }
            noticeTitles.add(titleBean);
        }
        titleThreshold = BaseApplication.dp2px(this, 20);
        fadeDistance = BaseApplication.dp2px(this, 12);
        // Fade the title in once the app bar has scrolled past the threshold
        mAppBar.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, verticalOffset) -> {
            // verticalOffset is 0 when fully expanded and grows negative as the bar collapses, so
            // it is negated. At density 2 the threshold is 40px and the fade distance 24px: an
            // offset of -52 gives (52-40)/24 = 0.5 alpha, -70 gives 1.25 clamped to 1, and -30
            // gives 0.
            int fadeOffset = -verticalOffset;
            if (fadeOffset > titleThreshold) {
                // The 1.0f factor forces float division; integer division would jump straight from
                // 0 to 1.
                float alpha = (fadeOffset - titleThreshold) * 1.0f / fadeDistance;
                if (alpha <= 1) {
                    mTitleTitle.setAlpha(alpha);
                } else {
                    mTitleTitle.setAlpha(1f);
                }
            } else {
                mTitleTitle.setAlpha(0);
            }
        });
        titleAdapter = new NoticeTitleAdapter(noticeTitles);
        mReleaseTitleRv.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(this);
        MineReleasePagerAdapter pagerAdapter = new MineReleasePagerAdapter(getSupportFragmentManager());
        mReleaseViewpager.setAdapter(pagerAdapter);
        mReleaseViewpager.setCurrentItem(0);
        // Keeps up to two pages on each side of the current one alive, so swiping between tabs
        // does not rebuild them.
        mReleaseViewpager.setOffscreenPageLimit(2);
        mReleaseViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }

            @Override
            public void onPageSelected(int i) {
                // Reached by swipes and by setCurrentItem. Exactly one title is marked, the one at
                // the new page index.
                List<NoticeTitleBean> data = titleAdapter.getData();
                for (int j = 0; j < data.size(); j++) {
                    if (j == i) {
                        data.get(j).isSelect = true;
                    } else {
                        data.get(j).isSelect = false;
                    }
                }
                // Redraws every row, because two flags change on each switch.
                titleAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initPresenter() {

    }

    /**
     * Bound to the toolbar back view and simply closes the screen.
     */
    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_minerelease;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // setCurrentItem to a different page also fires onPageSelected, which marks the same index
        // again. Tapping the title that is already shown fires no page change, so this loop and
        // the refresh below are what update the list in that case.
        List<NoticeTitleBean> data = adapter.getData();
        for (int i = 0; i < data.size(); i++) {
            if (i == position) {
                data.get(i).isSelect = true;
            } else {
                data.get(i).isSelect = false;
            }
        }
        mReleaseViewpager.setCurrentItem(position);
        adapter.notifyDataSetChanged();
    }
}
