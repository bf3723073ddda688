/*
 * Lists cities for the user to pick before choosing a community. initPresenter starts the city
 * request and shows a progress dialog. The presenter answers through showCities, which fills the
 * adapter, and stopLoading, which hides the dialog. Tapping a city opens SelectEstateActivity with
 * that city's name. The screen stays open until a SelectEstateEvent arrives over EventBus, and
 * then finishes. The title fades in as the collapsing app bar scrolls up.
 */
package com.example.link.yuejiajia.login.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.app.BaseApplication;
import com.example.link.yuejiajia.base.BaseActivity;
import com.example.link.yuejiajia.event.SelectEstateEvent;
import com.example.link.yuejiajia.login.adapter.SelectCityAdapter;
import com.example.link.yuejiajia.login.bean.SelectCityBean;
import com.example.link.yuejiajia.login.bean.SelectEstateBean;
import com.example.link.yuejiajia.login.contract.SelectCityContract;
import com.example.link.yuejiajia.login.model.SelectCityModel;
import com.example.link.yuejiajia.login.presenter.SelectCityPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 选择城市
 */
public class SelectCityActivity extends BaseActivity<SelectCityPresenter, SelectCityModel> implements
        BaseQuickAdapter.OnItemClickListener, SelectCityContract.SelectCityView {


    @BindView(R.id.title_title)
    TextView mTitleTitle;
    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.selece_city_rv)
    RecyclerView mSeleceCityRv;
    /**
     * Created with null data in initView and filled by showCities.
     */
    private SelectCityAdapter adapter;
    /**
     * Pixel thresholds for the title fade, converted once from dp in initView.
     */
    private  int titleStartOffset;
    private  int titleFadeRange ;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectcity;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().statusBarDarkFont(true).init();
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // The JSONObject is left empty, so the city request carries no parameters.
        JSONObject requestParams=new JSONObject();
        mPresenter.loadCities(requestParams);
        showProgressDialog();
        mTitleTitle.setText("选择小区");

    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        mSeleceCityRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data, so the list stays empty until the presenter responds.
        adapter=new SelectCityAdapter(null);
        mSeleceCityRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);

        titleStartOffset = BaseApplication.dp2px(this, 20);
        titleFadeRange = BaseApplication.dp2px(this, 12);

        // 标题随折叠渐显
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int i) {
                // The listener receives zero when the bar is expanded and negative values as it
                // collapses, so negating gives how far it has collapsed.
                int offset = -i;
                if (offset > titleStartOffset) {
                    // Alpha rises linearly over titleFadeRange pixels past titleStartOffset and is
                    // capped at 1. Example: if these convert to 60 and 36 px, an offset of 78
                    // gives (78-60)/36 = 0.5.
                    float alpha = (offset - titleStartOffset) * 1.0f / titleFadeRange;
                    if (alpha <= 1) {
                        mTitleTitle.setAlpha(alpha);
                    } else {
                        mTitleTitle.setAlpha(1f);
                    }
                } else {
                    mTitleTitle.setAlpha(0.0f);
                }
            }

        });




    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView.
        EventBus.getDefault().unregister(this);

    }

    @Subscribe
    public void selectEstateEvent(SelectEstateEvent selectEstateEvent) {
        // Closing on this event keeps the user from landing back on the city list. LoginActivity
        // receives the same event and stores the choice.
        finish();
    }




    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showCities(List<SelectCityBean.ListBean> list) {
        // Replaces whatever list the adapter held before.
        adapter.setNewData(list);
    }

    @Override
    public void showEstates(List<SelectEstateBean.ListBean> list) {

    }

    @Override
    public void showSearchResults(List<SelectEstateBean.ListBean> list) {

    }

    @Override
    public void stopLoading() {
        dismissProgressDialog();

    }


    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showTips(String msg) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {



        // Reads the tapped city from the adapter's current data by position. Its flats_city value
        // is passed to the next screen under the key "flats_name".
        List<SelectCityBean.ListBean> data = adapter.getData();
        Bundle bundle=new Bundle();
        bundle.putString("flats_name",data.get(position).flats_city);
        $startActivity(SelectEstateActivity.class,bundle,false);

    }
}
