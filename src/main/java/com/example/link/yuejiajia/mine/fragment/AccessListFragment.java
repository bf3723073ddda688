/*
 * Shows the current user's access entries for their flat, filtered by a type taken from the
 * fragment arguments. initPresenter connects the presenter to this view and model, stores the type
 * and starts the first load. loadList sends a JSON request through the presenter, which answers
 * through showAccessList or stopLoading. Pull-to-refresh and a Refresh event with code 7 both call
 * loadList again. The apply button is visible only for type 3 and opens ApplyAccessActivity.
 */
package com.example.link.yuejiajia.mine.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseFragment;
import com.example.link.yuejiajia.event.Refresh;
import com.example.link.yuejiajia.mine.activity.ApplyAccessActivity;
import com.example.link.yuejiajia.mine.adapter.AccessAdapter;
import com.example.link.yuejiajia.mine.bean.AccessBean;
import com.example.link.yuejiajia.mine.contract.AccessContract;
import com.example.link.yuejiajia.mine.model.AccessModel;
import com.example.link.yuejiajia.mine.presenter.AccessPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccessListFragment extends BaseFragment<AccessPresenter, AccessModel>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, AccessContract.AccessView {
    @BindView(R.id.empty_layout)
    RelativeLayout mEmptyLayout;
    private AccessAdapter adapter;
    /**
     * Defaults to 1 when the arguments carry no "type". It is sent as is_adopt and also handed to
     * each new AccessAdapter.
     */
    private int adoptType;
    @BindView(R.id.notice_swipe)
    SwipeRefreshLayout mNoticeSwipe;
    @BindView(R.id.notice_list)
    RecyclerView mNoticeList;
    @BindView(R.id.apply_access)
    Button mApplyAccess;

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // getArguments() must be non-null here, so the fragment has to be created with an argument
        // bundle.
        adoptType = getArguments().getInt("type", 1);
        loadList();
    }

    private void loadList() {
        // The dialog opened here is closed by showAccessList on success or by stopLoading.
        showProgressDialog();
        JSONObject params = new JSONObject();
        params.put("user_id", getUser_id());
        params.put("flats_id", getFlats_id());
        params.put("is_adopt", adoptType);
        mPresenter.getMyAccess(params);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_list;
    }

    /**
     * Only eventCode 7 triggers a reload and other codes are ignored. Delivery depends on the
     * registration in initView.
     */
    @Subscribe
    public void acccessListFragmentVent(Refresh refresh) {
        if (refresh.eventCode == 7)
            loadList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView, so the bus stops delivering events to a destroyed
        // fragment.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void initView() {
        // EventBus throws if the same subscriber registers twice, so the check keeps a rebuilt
        // view from failing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // adoptType is set in initPresenter. If this method runs first it still holds 0, and the
        // button stays hidden.
        if (adoptType == 3)
            mApplyAccess.setVisibility(View.VISIBLE);
        else
            mApplyAccess.setVisibility(View.GONE);
        mNoticeSwipe.setOnRefreshListener(this);
        mNoticeList.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    /**
     * Item clicks are received from the adapter but do nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void stopLoading() {
        dismissProgressDialog();
    }

    @Override
    public void showLoading(String tag) {

    }

    @Override
    public void showTips(String msg) {

    }

    @Override
    public void onRefresh() {
        loadList();
    }

    @Override
    public void showAccessList(List<AccessBean.ListBean> list) {
        // Stops the pull-to-refresh spinner whether the request came from a swipe or not.
        mNoticeSwipe.setRefreshing(false);
        // The list must be non-null. An empty result swaps in the empty-state layout and leaves
        // the previous adapter attached but hidden.
        if (list.size() == 0) {
            mEmptyLayout.setVisibility(View.VISIBLE);
            mNoticeList.setVisibility(View.GONE);
        } else {
            mEmptyLayout.setVisibility(View.GONE);
            mNoticeList.setVisibility(View.VISIBLE);
            // A fresh adapter replaces the old one on every non-empty load, so no old rows are
            // carried over.
            adapter = new AccessAdapter(list, adoptType);
            mNoticeList.setAdapter(adapter);
            adapter.setOnItemClickListener(this);
        }
        dismissProgressDialog();
    }

    @OnClick(R.id.apply_access)
    public void onViewClicked() {
        startActivity(ApplyAccessActivity.class);
    }
}
