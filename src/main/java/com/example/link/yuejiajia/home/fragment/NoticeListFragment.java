/*
 * Lists the notices of one type for the current flat and user, with pull-to-refresh and a tap to
 * open a notice. The type comes from the fragment's "notice_type" argument and defaults to 1.
 * Every load sends the type with the flat and user ids to the presenter, whose answer arrives in
 * showNoticeList. An empty answer swaps the list for the empty layout.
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
import com.example.link.yuejiajia.home.activity.NoticeDetailsActivity;
import com.example.link.yuejiajia.home.adapter.NoticeListAdpater;
import com.example.link.yuejiajia.home.bean.NoticeListBean;
import com.example.link.yuejiajia.home.contract.NoticeListContract;
import com.example.link.yuejiajia.home.model.NoticeListModel;
import com.example.link.yuejiajia.home.presenter.NoticeListPresenter;

import java.util.List;

public class NoticeListFragment extends BaseFragment<NoticeListPresenter, NoticeListModel> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, NoticeListContract.View {
    private int noticeType;
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;
    @BindView(R.id.notice_swipe)
    SwipeRefreshLayout mNoticeSwipe;
    @BindView(R.id.notice_list)
    RecyclerView mNoticeList;
    private NoticeListAdpater adapter;


    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // getArguments() must be non-null, so the fragment has to be created with an arguments
        // Bundle; a missing "notice_type" key falls back to 1.
        noticeType = getArguments().getInt("notice_type", 1);
        loadNoticeList();
    }

    /**
     * Serves both the first load and pull-to-refresh; showNoticeList or stopLoading closes the
     * dialog it opens.
     */
    private void loadNoticeList() {
        showProgressDialog();
        JSONObject params = new JSONObject();
        params.put("flats_id", getFlats_id());
        params.put("user_id", getUser_id());
        params.put("notice_type", noticeType);
        mPresenter.getNoticeList(params);
    }

    @Override
    protected void initView() {
        mNoticeSwipe.setOnRefreshListener(this);

        mNoticeList.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new NoticeListAdpater(null);
        mNoticeList.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        adapter.setOnItemClickListener(this);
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
    public void showNoticeList(List<NoticeListBean.ListBean> list) {
        mNoticeSwipe.setRefreshing(false);
        // On an empty result the adapter keeps its earlier items and only the empty layout shows;
        // the next non-empty result replaces them through setNewData.
        if(list.size()==0){
            empty_layout.setVisibility(View.VISIBLE);
            mNoticeList.setVisibility(View.GONE);
        }else {
            mNoticeList.setVisibility(View.VISIBLE);
            empty_layout.setVisibility(View.GONE);
            adapter.setNewData(list);
        }
        dismissProgressDialog();
    }

    @Override
    public void onRefresh() {
        // Sets the inherited isPrepared flag before reloading.
        isPrepared=true;
        loadNoticeList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_notice_list;
    }

    /**
     * Row clicks and child clicks both open NoticeDetailsActivity with the item under the key
     * "ListBean"; HomeFragment sends its items under "NoticeBean" instead.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        NoticeListBean.ListBean data= (NoticeListBean.ListBean) adapter.getData().get(position);
        Bundle bundle=new Bundle();
        bundle.putSerializable("ListBean",data);
        startActivity(NoticeDetailsActivity.class,bundle);
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        NoticeListBean.ListBean data= (NoticeListBean.ListBean) adapter.getData().get(position);
        Bundle bundle=new Bundle();
        bundle.putSerializable("ListBean",data);
        startActivity(NoticeDetailsActivity.class,bundle);
    }

}
