/*
 * Shows, in a vertical list, the users who liked one post, whose id comes from the fragment
 * arguments under NEIGHBOR_ID. initPresenter wires the presenter to this view and its model, reads
 * that id and sends the first request, and the presenter answers through showStars, which hands
 * the list to the adapter. A Refresh event with code 3 on EventBus repeats the same request. The
 * fragment is registered on the bus from initView until onDestroy.
 */
package com.example.link.yuejiajia.neighbor.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseFragment;
import com.example.link.yuejiajia.e.AppConstants;
import com.example.link.yuejiajia.event.Refresh;
import com.example.link.yuejiajia.neighbor.adapter.NeighborStarAdapter;
import com.example.link.yuejiajia.neighbor.bean.NeighborStarBean;
import com.example.link.yuejiajia.neighbor.contract.NeighborStarContract;
import com.example.link.yuejiajia.neighbor.model.NeighborStarModel;
import com.example.link.yuejiajia.neighbor.presenter.NeighborStarPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The users who liked the post of the "neighbor_id" argument.
 */
public class NeighborStarFragment extends BaseFragment<NeighborStarPresenter, NeighborStarModel> implements NeighborStarContract.View {

    @BindView(R.id.star_rv)
    RecyclerView mStarRv;
    private NeighborStarAdapter adapter;
    private int neighborId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_neighbor_star;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // The id must be stored before loadStars runs, because loadStars sends it. Later refreshes
        // reuse this stored value.
        neighborId = getArguments().getInt(AppConstants.ParamKey.NEIGHBOR_ID);
        loadStars();
    }

    private void loadStars() {
        JSONObject params = new JSONObject();
        params.put(AppConstants.ParamKey.NEIGHBOR_ID, neighborId);
        mPresenter.getStar(params);
    }

    @Override
    protected void initView() {
        // The check keeps a repeated initView from registering twice, which EventBus rejects with
        // an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mStarRv.setLayoutManager(new LinearLayoutManager(getContext()));
        // The list starts empty; rows appear only once showStars passes on the server's list.
        adapter = new NeighborStarAdapter(null);
        mStarRv.setAdapter(adapter);
    }

    @Subscribe
    public void onRefreshEvent(Refresh refresh) {
        // Only code 3 triggers a reload; every other Refresh event is ignored here.
        if (refresh.eventCode == 3)
            loadStars();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showStars(List<NeighborStarBean.ListBean> data) {
        adapter.setNewData(data);
    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showLoading(String title) {

    }

    @Override
    public void showTips(String msg) {

    }
}
