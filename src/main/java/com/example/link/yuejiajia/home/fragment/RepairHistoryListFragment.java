/*
 * Repair history page for one repair type. initPresenter binds the presenter and model and reads
 * the type argument, initView sets up the list, and every onResume or pull-to-refresh sends
 * user_id and type to the presenter. Results come back through showRepairHistory, and stopLoading
 * closes the progress dialog; an empty result swaps the list for the empty layout. Tapping a row
 * sends that Serializable row to RepairDetailsActivity.
 */
package com.example.link.yuejiajia.home.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseFragment;
import com.example.link.yuejiajia.e.AppConstants;
import com.example.link.yuejiajia.home.activity.RepairDetailsActivity;
import com.example.link.yuejiajia.home.adapter.RepairHistoryAdapter;
import com.example.link.yuejiajia.home.bean.RepairHistoryBean;
import com.example.link.yuejiajia.home.contract.RepairHistoryListContract;
import com.example.link.yuejiajia.home.model.RepairHistoryListModel;
import com.example.link.yuejiajia.home.presenter.RepairHistoryListPresenter;

import java.util.List;

/**
 * Lists the user's repairs of the "type" argument (1 in-home, 2 public); a tap opens the details.
 */
public class RepairHistoryListFragment extends BaseFragment<RepairHistoryListPresenter, RepairHistoryListModel> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemClickListener, RepairHistoryListContract.View {

    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;
    @BindView(R.id.notice_swipe)
    SwipeRefreshLayout mNoticeSwipe;
    @BindView(R.id.notice_list)
    RecyclerView mNoticeList;
    private RepairHistoryAdapter adapter;
    private int type;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_repair_history;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Defaults to 1 when the argument is missing; RepairHistoryPagerAdapter sets 1 or 2.
        // loadList reads it later, so it must be set before onResume runs.
        type = getArguments().getInt("type", 1);
    }

    @Override
    protected void initView() {
        mNoticeSwipe.setOnRefreshListener(this);
        mNoticeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; rows arrive later through setNewData.
        adapter = new RepairHistoryAdapter(null);
        mNoticeList.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * Loads on every return too, so a repair revoked in the details screen shows its new state.
     */
    @Override
    public void onResume() {
        super.onResume();
        loadList();
    }

    private void loadList() {
        // Closed by stopLoading, not by showRepairHistory.
        showProgressDialog();
        JSONObject params = new JSONObject();
        // JSON body with the current user's id and this page's type; for example, the public
        // repairs page sends type 2.
        params.put("user_id", getUser_id());
        params.put("type", type);
        mPresenter.getRepairHistory(params);
    }

    @Override
    public void showRepairHistory(List<RepairHistoryBean.ListBean> list) {
        // Ends a pull-to-refresh spinner whether or not rows came back.
        mNoticeSwipe.setRefreshing(false);
        // An empty result shows the empty layout instead of the list.
        if (list.size() == 0) {
            empty_layout.setVisibility(View.VISIBLE);
            mNoticeList.setVisibility(View.GONE);
        } else {
            empty_layout.setVisibility(View.GONE);
            mNoticeList.setVisibility(View.VISIBLE);
            adapter.setNewData(list);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // The adapter here holds RepairHistoryBean.ListBean rows, so the cast holds. The row goes
        // into the Bundle as a Serializable under the repair-details key.
        bundle.putSerializable(AppConstants.IntentExtra.EXTRA_REPAIR_DETAILS, (RepairHistoryBean.ListBean) adapter.getData().get(position));
        startActivity(RepairDetailsActivity.class, bundle);
    }

    @Override
    public void onRefresh() {
        // Sends the same request as onResume; the swipe spinner stops in showRepairHistory.
        loadList();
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
}
