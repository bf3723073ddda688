/*
 * Hosts two repair-history pages, in-home and public repair, behind a two-tab title strip, and
 * keeps the selected tab and the visible page in step. The intent's "type" extra is 1-based and
 * picks both the initially selected tab and the pager's first page. Clicking a tab moves the
 * pager, and swiping the pager re-marks the tabs. The bar title fades in as the app bar collapses.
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
import com.example.link.yuejiajia.home.adapter.RepairHistoryPagerAdapter;
import com.example.link.yuejiajia.home.bean.NoticeTitleBean;

import java.util.ArrayList;
import java.util.List;

public class RepairHistoryActivity extends BaseActivity implements BaseQuickAdapter.OnItemClickListener {
    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title_title)
    TextView title_title;
    @BindView(R.id.history_title_rv)
    RecyclerView mHistoryTitleRv;
    @BindView(R.id.history_viewpager)
    ViewPager mHistoryViewpager;
    /**
     * One bean per tab, built once in initView and handed to NoticeTitleAdapter; the listeners
     * change the isSelect flags of the adapter's data.
     */
    private List<NoticeTitleBean> titles;
    private NoticeTitleAdapter titleAdapter;
    /**
     * 1-based tab number from the intent; the default of 1 means the first tab.
     */
    private int initialType;
    @BindView(R.id.app_bar)
    AppBarLayout app_bar;
    @Override
    public void initPresenter() {
        // This screen has no presenter, so this hook only reads the starting tab.
        initialType = $getIntentExtra().getInt("type", 1);
    }


    @Override
    protected void initView() {
        title_title.setText("维修");
        // Two columns, so the two tabs sit side by side in one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 2);
        mHistoryTitleRv.setLayoutManager(gridLayoutManager);
        titles = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            NoticeTitleBean bean = new NoticeTitleBean();
            if (i == 0) {
                bean.title = "入室维修";
            } else if (i == 1) {
                bean.title = "公共维修";
            }
            // Type 1 selects index 0 and type 2 selects index 1; any other value leaves both tabs
            // unselected.
            if (i == initialType - 1) {
                bean.isSelect = true;
            } else {
                bean.isSelect = false;
            }
            titles.add(bean);
        }
        // The title stays hidden until 20 dp of collapse and reaches full opacity 12 dp later,
        // with alpha clamped at 1.
        collapseStartPx = BaseApplication.dp2px(this, 20);
        collapseRangePx = BaseApplication.dp2px(this, 12);
        app_bar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                int scroll = -verticalOffset;
                if (scroll > collapseStartPx) { // 标题渐显区间
                    float alpha = (scroll - collapseStartPx) * 1.0f / collapseRangePx;
                    if (alpha <= 1.0f) {
                        title_title.setAlpha(alpha);
                    } else {
                        title_title.setAlpha(1.0f);
                    }
                } else { // 复原
                    title_title.setAlpha(0.0f);
                }
            }
        });
        titleAdapter = new NoticeTitleAdapter(titles);
        mHistoryTitleRv.setAdapter(titleAdapter);
        titleAdapter.setOnItemClickListener(this);
        RepairHistoryPagerAdapter repairHistoryPagerAdapter = new RepairHistoryPagerAdapter(getSupportFragmentManager());
        mHistoryViewpager.setAdapter(repairHistoryPagerAdapter);
        // Uses the same initialType − 1 index as the tab flags, so the page and the tab match at
        // start.
        mHistoryViewpager.setCurrentItem(initialType - 1);
        // A limit of 2 keeps both pages alive while either one is shown.
        mHistoryViewpager.setOffscreenPageLimit(2);
        mHistoryViewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // 同步标题栏的选中状态
            @Override
            public void onPageSelected(int position) {
                // Flags only the tab at the new position, then redraws the whole strip.
                List<NoticeTitleBean> data = titleAdapter.getData();
                for (int i = 0; i < data.size(); i++) {
                    if (i == position) {
                        data.get(i).isSelect = true;
                    } else {
                        data.get(i).isSelect = false;
                    }
                }
                titleAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    private int collapseStartPx;
    private int collapseRangePx;

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repairhistory;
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
        // When the page changes, setCurrentItem also fires onPageSelected, which marks the same
        // tab again.
        mHistoryViewpager.setCurrentItem(position);
        adapter.notifyDataSetChanged();
    }

}
