/*
 * Lets the user choose one access entry from a list fetched for the current user and flat, then
 * submit an application for it. initPresenter wires presenter and model and requests the list;
 * showApplyList fills the adapter, preselects the first entry and keeps its name in accessName,
 * which onItemClick updates on each tap and submitApply sends. A successful submission closes the
 * screen, posts a Refresh event on EventBus and toasts the reply's msg. Each request shows a
 * progress dialog that stopLoading dismisses.
 */
package com.example.link.yuejiajia.mine.activity;

import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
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
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.event.Refresh;
import com.example.link.yuejiajia.mine.adapter.ApplyAdapter;
import com.example.link.yuejiajia.mine.contract.ApplyAccessContract;
import com.example.link.yuejiajia.mine.model.ApplyAccessModel;
import com.example.link.yuejiajia.mine.presenter.ApplyAccessPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ApplyAccessActivity extends BaseActivity<ApplyAccessPresenter, ApplyAccessModel> implements BaseQuickAdapter.OnItemClickListener, ApplyAccessContract.ApplyAccessView {

    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title_title)
    TextView mTitleTitle;
    @BindView(R.id.access_rv)
    RecyclerView mAccessRv;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.apply)
    Button mApply;
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;

    private ApplyAdapter adapter;
    private List<ApplyItem> items;
    private int collapseThreshold;
    private int fadeRange;
    /**
     * Name of the currently selected entry; null until showApplyList receives a non-empty list,
     * and sent as access_name on submit.
     */
    private String accessName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_applyaccess;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // reset() clears earlier immersion bar settings before turning on dark status bar text.
        mImmersionBar.reset().statusBarDarkFont(true).init();
    }

    @Override
    public void initPresenter() {
        // The view and model are handed to the presenter before the first request is made.
        mPresenter.setVM(this, mModel);
        JSONObject params = new JSONObject();
        params.put("user_id", getUser_id());
        params.put("flats_id", getFlats_id());
        mPresenter.getApplyList(params);
        // The dialog stays up until stopLoading dismisses it.
        showProgressDialog();
    }

    @Override
    protected void initView() {
        mTitleTitle.setText("申请门禁");
        mAccessRv.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ApplyAdapter(null);
        mAccessRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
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
                    // Title fade: with a threshold of 40 and a range of 24 pixels, distanceY 46
                    // gives (46 - 40) / 24 = 0.25 alpha, and 64 or more is clamped to 1.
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
    }

    @OnClick({R.id.title_back, R.id.apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.title_back:
                finish();
                break;
            case R.id.apply:
                submitApply();
                break;
        }
    }

    /**
     * Sends the chosen entry together with the user and flat ids, then shows the progress dialog
     * until stopLoading.
     */
    private void submitApply() {
        JSONObject params = new JSONObject();
        //params
        params.put("user_id", getUser_id());
        params.put("flats_id", getFlats_id());
        params.put("access_name", accessName);
        mPresenter.addAccess(params);

        showProgressDialog();
    }

    @Override
    public void showApplyList(List<String> list) {
        // Each call builds a new item list that replaces the adapter data, so earlier selections
        // are discarded.
        items = new ArrayList<>();
        //解析数据
        if (list.size() != 0) {
            empty_layout.setVisibility(View.GONE);
            mAccessRv.setVisibility(View.VISIBLE);
            mApply.setVisibility(View.VISIBLE);
            // Example: entries A and B yield A selected, B not, and accessName set to A.
            accessName = list.get(0);
            for (int i = 0; i < list.size(); i++) {
                ApplyItem applyItem = new ApplyItem();
                applyItem.name = list.get(i);
                if (i == 0) {
                    applyItem.selected = true;
                } else {
                    applyItem.selected = false;
                }
                items.add(applyItem);
            }
        } else {
            // With an empty list only the empty layout is shown; the list and the apply button are
            // hidden and accessName keeps its previous value.
            empty_layout.setVisibility(View.VISIBLE);
            mAccessRv.setVisibility(View.GONE);
            mApply.setVisibility(View.GONE);
        }
        adapter.setNewData(items);
    }

    @Override
    public void showApplyResult(BaseBean bean) {
        // finish() only schedules the close, so posting the event and showing the toast afterwards
        // still run; the Refresh event goes to any EventBus subscribers.
        finish();
        EventBus.getDefault().post(new Refresh(7));
        ToastUtils.showToast(bean.msg);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void stopLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showTips(String msg) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single-choice selection: every item is rewritten so exactly the tapped one is selected,
        // and its name becomes the value submitApply sends.
        List<ApplyItem> list = adapter.getData();
        for (int i = 0; i < list.size(); i++) {
            if (i == position) {
                list.get(i).selected = true;
            } else {
                list.get(i).selected = false;
            }
        }
        //使用的门禁
        accessName = list.get(position).name;
        adapter.notifyDataSetChanged();
    }
}
