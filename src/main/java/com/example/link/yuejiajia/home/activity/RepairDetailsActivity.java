/*
 * Shows one repair request passed in by the caller and lets the user revoke it while it is still
 * awaiting a response. initPresenter reads the RepairHistoryBean.ListBean from the intent extras,
 * and initView fills the text views from it, so initView depends on that field already being set.
 * The cancel button sends the request's id to revokeRepair, and showRevokeResult closes the
 * screen. A listener on the app bar fades the bar title in as the header collapses.
 */
package com.example.link.yuejiajia.home.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.app.BaseApplication;
import com.example.link.yuejiajia.base.BaseActivity;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.home.bean.RepairHistoryBean;
import com.example.link.yuejiajia.home.contract.RepairDetailsContract;
import com.example.link.yuejiajia.home.model.RepairDetailsModel;
import com.example.link.yuejiajia.home.presenter.RepairDetailsPresenter;

public class RepairDetailsActivity extends BaseActivity<RepairDetailsPresenter, RepairDetailsModel> implements RepairDetailsContract.View {
    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.state)
    TextView mState;
    @BindView(R.id.details)
    TextView mDetails;
    @BindView(R.id.creat_time)
    TextView mCreatTime;
    @BindView(R.id.repair_time)
    TextView mRepairTime;
    @BindView(R.id.name_phone)
    TextView mNamePhone;
    @BindView(R.id.address)
    TextView mAddress;
    @BindView(R.id.cancel)
    TextView mCancel;
    @BindView(R.id.title_title)
    TextView mTitleTitle;
    private RepairHistoryBean.ListBean repairBean;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // The caller must put a RepairHistoryBean.ListBean under "repair_details_bean", or this
        // cast throws.
        repairBean = (RepairHistoryBean.ListBean) $getIntentExtra().getSerializable("repair_details_bean");
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Resets the bar settings made by the base call, then turns on dark status-bar font.
        mImmersionBar.reset().statusBarDarkFont(true).init();
    }

    @Override
    protected void initView() {
        mTitleTitle.setText(repairBean.maintain.maintain_name);
        title.setText(repairBean.maintain.maintain_name);
        mDetails.setText(repairBean.remark);
        mCreatTime.setText("报修时间：" + repairBean.create_time_text);
        mRepairTime.setText("预约上门时间：" + repairBean.repair_time_text);
        mNamePhone.setText("联系人：" + repairBean.contact.contact_name + "             " + repairBean.contact.contact_phone);
        mAddress.setText("维修地址：" + repairBean.contact.address);
        // Only is_examine 0 (awaiting response) keeps the cancel button. Values 1 and 2 hide it,
        // and any other value is shown as revoked.
        if (repairBean.is_examine == 0) {
            mState.setText("服务进度：待响应");
        } else if (repairBean.is_examine == 1) {
            mState.setText("服务进度：已接受");
            mCancel.setVisibility(View.GONE);
        } else if (repairBean.is_examine == 2) {
            mState.setText("服务进度：已拒绝");
            mCancel.setVisibility(View.GONE);
        } else {
            mState.setText("服务进度：已撤销");
            mCancel.setVisibility(View.GONE);
        }

        // Pixel thresholds: the title starts to appear after 20 dp of collapse and is fully opaque
        // 12 dp later.
        collapseStartPx = BaseApplication.dp2px(this, 20);
        collapseRangePx = BaseApplication.dp2px(this, 12);

        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {

                // verticalOffset is 0 when expanded and grows negative as the bar collapses, so
                // negating it gives a positive scroll distance.
                int scroll = -verticalOffset;

                if (scroll > collapseStartPx) { // 标题渐显区间
                    // With a start of 60 px and a range of 36 px, a scroll of 78 px gives
                    // (78−60)/36 = 0.5. Past 96 px the value would exceed 1, so it is clamped.
                    float alpha = (scroll - collapseStartPx) * 1.0f / collapseRangePx;
                    if (alpha <= 1.0f) {
                        mTitleTitle.setAlpha(alpha);
                    } else {
                        mTitleTitle.setAlpha(1.0f);
                    }

                } else { // 复原
                    mTitleTitle.setAlpha(0.0f);
                }

            }
        });
    }

    /**
     * Both are set in initView before the listener is added, because the listener reads them on
     * every offset change.
     */
    private int collapseStartPx;
    private int collapseRangePx;

    @OnClick({R.id.title_back, R.id.cancel})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.cancel:
                JSONObject requestParams = new JSONObject();
                requestParams.put("repair_id", repairBean.id);
                mPresenter.revokeRepair(requestParams);
                // stopLoading dismisses this dialog.
                showProgressDialog();
                break;
        }
    }

    @Override
    public void showTips(String message) {
    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void stopLoading() {
        dismissProgressDialog();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repairdetails;
    }

    @Override
    public void showRevokeResult(BaseBean repairDetailsBean) {
        // Closes the screen whatever the returned bean contains.
        finish();
    }
}
