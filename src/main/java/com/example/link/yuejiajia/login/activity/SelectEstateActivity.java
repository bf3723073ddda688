/*
 * Shows the estates of one city, lets the user narrow them by keyword, and hands the tapped estate
 * back through EventBus before closing. initPresenter reads the city from the intent extras and
 * asks the presenter to load that city's estates. The presenter answers through showEstates or
 * showSearchResults, which replace the adapter's list, and stopLoading closes the progress dialog
 * opened with each request. cityName is shared by the initial load and every search, so both
 * requests are scoped to the same city. initView also fades the title in as the app bar collapses,
 * and dispatchTouchEvent hides the keyboard when a touch lands outside the focused EditText.
 */
package com.example.link.yuejiajia.login.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.app.BaseApplication;
import com.example.link.yuejiajia.base.BaseActivity;
import com.example.link.yuejiajia.event.SelectEstateEvent;
import com.example.link.yuejiajia.login.adapter.SelectEstateAdapter;
import com.example.link.yuejiajia.login.bean.SelectCityBean;
import com.example.link.yuejiajia.login.bean.SelectEstateBean;
import com.example.link.yuejiajia.login.contract.SelectCityContract;
import com.example.link.yuejiajia.login.model.SelectCityModel;
import com.example.link.yuejiajia.login.presenter.SelectCityPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as both the presenter's view and the list's item click listener; mPresenter and mModel
 * used below are inherited from BaseActivity and typed by these generic arguments.
 */
public class SelectEstateActivity extends BaseActivity<SelectCityPresenter, SelectCityModel> implements BaseQuickAdapter.OnItemClickListener, SelectCityContract.SelectCityView {


    @BindView(R.id.selece_city_rv)
    RecyclerView mSeleceCityRv;
    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.icon_text)
    LinearLayout mIconText;
    @BindView(R.id.title_title)
    TextView mTitleTitle;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.search)
    EditText mSearch;
    @BindView(R.id.search_layout)
    RelativeLayout mSearchLayout;
    private SelectEstateAdapter estateAdapter;
    /**
     * City taken from the "flats_name" extra and sent as flats_city in both the load request and
     * every search request.
     */
    private String cityName;
    /**
     * Collapse distance in pixels the app bar must travel before the title starts to appear.
     */
    private int fadeStartOffset;
    /**
     * Further collapse distance in pixels over which the title alpha rises from 0 to 1.
     */
    private int fadeDistance;


    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar
                .reset()
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void initPresenter() {
        // Hands this view and the model to the presenter; this must come before loadEstates so the
        // presenter has a view to deliver results to.
        mPresenter.setVM(this, mModel);
        Bundle bundle = $getIntentExtra();
        // If the extras lack this key, cityName is null and stays null for every later search.
        cityName = bundle.getString("flats_name");
        JSONObject params = new JSONObject();
        params.put("flats_city", cityName);
        mPresenter.loadEstates(params);
        // The dialog stays up until the presenter calls stopLoading.
        showProgressDialog();
        mTitleTitle.setText("选择小区");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectestate;
    }

    @Override
    public void showTips(String msg) {

    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showCities(List<SelectCityBean.ListBean> result) {

    }

    @Override
    public void showEstates(List<SelectEstateBean.ListBean> result) {
        // setNewData replaces the whole list rather than appending, so each response fully defines
        // what is shown.
        estateAdapter.setNewData(result);
    }

    @Override
    public void showSearchResults(List<SelectEstateBean.ListBean> resuilt) {
        // Search results replace the current list the same way the initial load does.
        estateAdapter.setNewData(resuilt);
    }

    @Override
    public void stopLoading() {
        dismissProgressDialog();
    }


    @Override
    protected void initView() {

        mSeleceCityRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; rows appear once showEstates delivers the first response.
        estateAdapter = new SelectEstateAdapter(null);
        mSeleceCityRv.setAdapter(estateAdapter);
        estateAdapter.setOnItemClickListener(this);

        fadeStartOffset = BaseApplication.dp2px(this, 20.0f);
        fadeDistance = BaseApplication.dp2px(this, 12.0f);
        //滚动监听
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when expanded and grows more negative as the bar collapses,
                // so negating it gives the distance collapsed.
                int scrollRangeValue = -verticalOffset;
                if (scrollRangeValue > fadeStartOffset) {
                    // Example: if dp2px gives 60 and 36, an offset of -78 yields (78 - 60) / 36 =
                    // 0.5, so the title is half opaque; past 96 the ratio exceeds 1 and is clamped
                    // to full opacity.
                    float scrollPercent = (scrollRangeValue - fadeStartOffset) * 1.0f / fadeDistance;
                    if (scrollPercent <= 1.0f) {
                        mTitleTitle.setAlpha(scrollPercent);
                    } else {
                        mTitleTitle.setAlpha(1.0f);
                    }
                } else {
                    // Until the bar has collapsed past fadeStartOffset the title stays fully
                    // hidden.
                    mTitleTitle.setAlpha(0.0f);
                }
            }
        });
        //软键盘搜索回调
        mSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Checking ACTION_DOWN makes one Enter press trigger a single search instead of
                // one for the press and another for the release.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SelectEstateActivity.this.getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // Blank or whitespace-only input trims to empty and sends no request, leaving
                    // the current list as it is.
                    String s = mSearch.getText().toString().trim();
                    if (!TextUtils.isEmpty(s)) {
                        JSONObject params = new JSONObject();
                        params.put("keyword", s);
                        params.put("flats_city", cityName);
                        mPresenter.searchEstates(params);
                        showProgressDialog();
                    }
                }
                // Returning false leaves the key event unconsumed, so the EditText's default Enter
                // handling still runs.
                return false;
            }
        });
    }


    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The position indexes the adapter's current list, which holds either the city's estates
        // or the latest search results.
        List data = adapter.getData();
        SelectEstateEvent event = new SelectEstateEvent();
        event.flats_name = ((SelectEstateBean.ListBean) data.get(position)).flats_name;
        event.id = ((SelectEstateBean.ListBean) data.get(position)).id;
        // Subscribers on the default bus receive the chosen estate's name and id; this screen then
        // closes.
        EventBus.getDefault().post(event);
        finish();
    }

    @OnClick({R.id.title_back, R.id.search})
    public void onViewClicked(View view) {
        // Only the back button has a case; clicks from the search field match nothing here.
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Only the start of a gesture is checked, so a drag does not hide the keyboard repeatedly.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                //隐藏键盘
                hideSoftInput(v.getWindowToken());
            }
        }
        // The event is always passed on, so hiding the keyboard never swallows the touch.
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Returns true only when the focused view is an EditText and the touch falls outside its
     * bounds; a null or non-EditText focus gives false.
     */
    private boolean isTouchOutsideEditText(View v, MotionEvent ev) {
        if (v != null && (v instanceof EditText)) {
            int[] location = {0, 0};
            // Bounds are taken in window coordinates to compare with the activity-level event's x
            // and y.
            v.getLocationInWindow(location);
            int left = location[0];
            int top = location[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The strict comparisons treat a touch exactly on the border as outside.
            if (ev.getX() > left && ev.getX() < right && ev.getY() > top && ev.getY() < bottom) {
                // 触点在EditText内部
                return false;
            } else {
                //触点在EditText外部
                return true;
            }
        }
        return false;
    }
}
