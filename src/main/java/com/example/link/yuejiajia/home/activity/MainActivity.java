/*
 * Hosts the app's four bottom tabs and sends a user who is not logged in to login before any of
 * them is built. initView checks login and the stored "room" value, then fills the pager with four
 * fragments. It also builds a tab entity for each title from the parallel icon and title arrays.
 * The tab listener is the only path that changes pages, and it also restyles the status bar per
 * tab. onBackPressed finishes the activity only on a second press within the interval kept in
 * lastBackPressTime.
 */
package com.example.link.yuejiajia.home.activity;

import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import butterknife.BindView;

import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseActivity;
import com.example.link.yuejiajia.base.BaseFragment;
import com.example.link.yuejiajia.base.FragmentFactory;
import com.example.link.yuejiajia.e.SpUtils;
import com.example.link.yuejiajia.home.adapter.MainFragmentAdapter;
import com.example.link.yuejiajia.home.bean.TabEntity;
import com.example.link.yuejiajia.home.fragment.HomeFragment;
import com.example.link.yuejiajia.home.fragment.ShopFragment;
import com.example.link.yuejiajia.mine.activity.PersonalDataActivity;
import com.example.link.yuejiajia.mine.fragment.MineFragment;
import com.example.link.yuejiajia.neighbor.fragment.NeighborFragment;
import com.example.link.yuejiajia.widget.NoScrollViewPager;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面
 *
 */

public class MainActivity extends BaseActivity {
    /**
     * 双击退出计时基准值；单位：毫秒
     */
    private static final long DOUBLE_BACK_EXIT_INTERVAL = 2000;
    /**
     * Time in milliseconds of the last back press that showed the exit toast. Starting at 0 makes
     * the first press always fall outside the interval.
     */
    private long lastBackPressTime = 0;
    //Tab图标未选中时
    private int[] mUnselectedIcons = new int[]{R.mipmap.home_unselect, R.mipmap.shopping_unselect, R.mipmap.message_unselect, R.mipmap.me_unselect};
    //Tab图标选中时
    private int[] mSelectedIcons = new int[]{R.mipmap.home_select, R.mipmap.shopping_select, R.mipmap.message_select, R.mipmap.me_select};
    //Tab标题
    private String[] mTabTitles = new String[]{"首页", "购物", "邻里圈", "我的"};

    /**
     * Pager pages in tab order (home, shop, neighbor, mine), so a tab position is also a page
     * index.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    /**
     * Built in initView from the three parallel arrays, which must stay the same length because
     * the loop indexes all of them with one counter.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    @BindView(R.id.main_tab_container)
    NoScrollViewPager mNoScrollViewPager;
    @BindView(R.id.main_tab_layout)
    CommonTabLayout mTabLayout;

    @Override
    public void initPresenter() {

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void initView() {
        // Without a login the method returns at once, so the pager and tabs are never set up in
        // this instance.
        if (!isLogin()) {
            startToLogin();
            return;
        }
        //判断个人资料是否已完善
        String room = SpUtils.getString(this, "room");
        // An empty or missing "room" value opens the personal data screen on top, but setup below
        // still runs so the tabs exist on return.
        if (TextUtils.isEmpty(room)) {
            $startActivity(PersonalDataActivity.class, false);
        }
        //添加Fragment
        fragments.add(FragmentFactory.newClassInstance(HomeFragment.class));
        fragments.add(FragmentFactory.newClassInstance(ShopFragment.class));
        fragments.add(FragmentFactory.newClassInstance(NeighborFragment.class));
        fragments.add(FragmentFactory.newClassInstance(MineFragment.class));

        mNoScrollViewPager.setAdapter(new MainFragmentAdapter(getSupportFragmentManager(), fragments));
        mNoScrollViewPager.setCurrentItem(0);
        mNoScrollViewPager.setNoScroll(true);
        // With four fragments this is 4 - 3 = 1, so the pager keeps one neighbour page on each
        // side alive.
        mNoScrollViewPager.setOffscreenPageLimit(fragments.size() - 3);//设置缓存数量加载，viewpager会自动预加载
        mTabLayout.setIconHeight(20);
        mTabLayout.setIconWidth(20);
        mTabLayout.setTextsize(11);
        // Each entity pairs title i with selected icon i and unselected icon i; the arrays have 4
        // entries each.
        for (int i = 0; i < mTabTitles.length; i++) {
            mTabEntities.add(new TabEntity(mTabTitles[i], mSelectedIcons[i], mUnselectedIcons[i]));
        }
        mTabLayout.setTabData(mTabEntities);
        mTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Each case resets the immersion bar before applying its own status-bar style, so
                // no setting carries over from the previous tab.
                switch (position) {
                    case 0:
                        mImmersionBar.reset().statusBarDarkFont(true).init();
                        mNoScrollViewPager.setCurrentItem(position);
                        break;
                    case 1:
                        // API 23 and up get a white bar with dark font; API 21 and 22 get a white
                        // bar mixed at 0.2 instead of the dark-font call; below 21 the bar is left
                        // as reset.
                        if (Build.VERSION.SDK_INT >= 23) {
                            mImmersionBar.reset().statusBarColor(R.color.white).statusBarDarkFont(true).init();
                        } else if (Build.VERSION.SDK_INT >= 21) {
                            mImmersionBar.reset().statusBarColor(R.color.white, 0.2f).init();
                        }
                        // The shop tab has no page of its own here: it opens WebViewActivity, then
                        // forces both pager and tab back to index 0 so the home tab stays
                        // selected.
                        $startActivity(WebViewActivity.class, false);
                        mNoScrollViewPager.setCurrentItem(0);
                        mTabLayout.setCurrentTab(0);
                        break;
                    case 2:
                        if (Build.VERSION.SDK_INT >= 23) {
                            mImmersionBar.reset().statusBarColor(R.color.white).statusBarDarkFont(true).init();
                        } else if (Build.VERSION.SDK_INT >= 21) {
                            mImmersionBar.reset().statusBarColor(R.color.white, 0.2f).init();
                        }
                        mNoScrollViewPager.setCurrentItem(position);
                        break;
                    case 3:
                        mImmersionBar.reset().statusBarDarkFont(false).init();
                        mNoScrollViewPager.setCurrentItem(position);
                        break;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores 10000 and shows the toast; a press at 11500 gives
        // 1500 < 2000 and finishes; a press at 12500 instead gives 2500 and restarts the window.
        if ((System.currentTimeMillis() - lastBackPressTime) < DOUBLE_BACK_EXIT_INTERVAL) {
            finish();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText(this, "再按一次退出", Toast.LENGTH_SHORT).show();
        }
    }
}
