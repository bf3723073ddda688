/*
 * Lists posts of one type for the user's estate, with pull-to-refresh, paging and likes. page is
 * the next page to request: refresh and Refresh(3) reset it to 1, load-more keeps it, and showList
 * advances it after every reply. showList replaces the data on page 1 and appends after that. A
 * like remembers the tapped row; when the server answers, that row's like state and count flip
 * locally instead of the list reloading.
 */
package com.example.link.yuejiajia.neighbor.fragment;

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
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseFragment;
import com.example.link.yuejiajia.e.AppConstants;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.event.Refresh;
import com.example.link.yuejiajia.neighbor.activity.NeighborDetailsActivity;
import com.example.link.yuejiajia.neighbor.adapter.NeighborListAdapter;
import com.example.link.yuejiajia.neighbor.bean.NeighborListBean;
import com.example.link.yuejiajia.neighbor.contract.NeighborListContract;
import com.example.link.yuejiajia.neighbor.model.NeighborListModel;
import com.example.link.yuejiajia.neighbor.presenter.NeighborListPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Pages through the estate's posts of the "type" argument (0 share, 1 idle); like and open details.
 */
public class NeighborListFragment extends BaseFragment<NeighborListPresenter, NeighborListModel>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, NeighborListContract.View {

    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;
    @BindView(R.id.notice_swipe)
    SwipeRefreshLayout mNoticeSwipe;
    @BindView(R.id.notice_list)
    RecyclerView mNoticeList;
    private NeighborListAdapter adapter;
    /**
     * Post type from the arguments, 0 when absent; every list request sends it.
     */
    private int type;
    /**
     * Next page to request, starting at 1.
     */
    private int page;
    /**
     * Row of the last like tap, read back when the like result arrives.
     */
    private int likePosition;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_neighbor_list;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        type = getArguments().getInt(AppConstants.ParamKey.TYPE, 0);
        page = 1;
        loadList();
    }

    /**
     * Every request carries user, estate, type and page; IS_ALL is always 1 here.
     */
    private void loadList() {
        showProgressDialog();
        JSONObject params = new JSONObject();
        params.put(AppConstants.ParamKey.USER_ID, getUser_id());
        params.put(AppConstants.ParamKey.FLATS_ID, getFlats_id());
        params.put(AppConstants.ParamKey.TYPE, type);
        params.put(AppConstants.ParamKey.PAGE, page);
        params.put(AppConstants.ParamKey.IS_ALL, 1);
        mPresenter.getList(params);
    }

    @Override
    protected void initView() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mNoticeSwipe.setOnRefreshListener(this);
        mNoticeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Starts with no data; the first showList fills it.
        adapter = new NeighborListAdapter(null);
        mNoticeList.setAdapter(adapter);
        // Load-more calls onLoadMoreRequested, which requests the current page value.
        adapter.setOnLoadMoreListener(this, mNoticeList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }

    @Subscribe
    public void onRefreshEvent(Refresh refresh) {
        // 3: a post was added, liked or commented; a page whose view is gone loads anew when it comes back
        if (refresh.eventCode == 3 && isPrepared) {
            page = 1;
            loadList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs the registration in initView so a destroyed page no longer receives Refresh
        // events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void stopLoading() {
        // Ends both the swipe spinner and the dialog, whichever one started the load.
        mNoticeSwipe.setRefreshing(false);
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
        page = 1;
        loadList();
    }

    @Override
    public void onLoadMoreRequested() {
        // page is not reset, so this fetches the page after the last one shown.
        loadList();
    }

    @Override
    public void showList(List<NeighborListBean.ListBean> list) {
        mNoticeSwipe.setRefreshing(false);
        // Page 1 replaces everything, and if nothing came back it shows the empty layout instead
        // of the list.
        if (page == 1) {
            empty_layout.setVisibility(list.size() == 0 ? View.VISIBLE : View.GONE);
            mNoticeList.setVisibility(list.size() == 0 ? View.GONE : View.VISIBLE);
            adapter.setNewData(list);
        } else if (list.size() != 0) {
            adapter.addData(list);
            adapter.loadMoreComplete();
        } else {
            // An empty later page means there is no more data, so load-more stops.
            adapter.loadMoreEnd();
        }
        // Advances even after an empty page. The first load asks for page 1 and leaves 2,
        // load-more asks for 2, and an empty reply there leaves 3.
        page++;
        dismissProgressDialog();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // the praise icon: fabulous toggles this user's like
        likePosition = position;
        JSONObject params = new JSONObject();
        params.put(AppConstants.ParamKey.USER_ID, getUser_id());
        // this.adapter names the field, because the parameter of the same name shadows it.
        params.put(AppConstants.ParamKey.NEIGHBOR_ID, this.adapter.getData().get(position).id);
        mPresenter.fabulous(params);
    }

    @Override
    public void showFabulousResult(BaseBean bean) {
        ToastUtils.showToast(bean.msg);
        NeighborListBean.ListBean item = adapter.getData().get(likePosition);
        // The count changes before is_star flips, because it reads the old state: is_star 0 with 5
        // likes becomes 6 likes and is_star 1.
        item.praise_number += item.is_star == 0 ? 1 : -1;
        item.is_star = item.is_star == 0 ? 1 : 0;
        // Redraws only the liked row.
        adapter.notifyItemChanged(likePosition);
    }

    @Override
    public void showDeleteResult(BaseBean bean) {

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Bundle bundle = new Bundle();
        // Opens the details screen for the tapped post's id.
        bundle.putInt(AppConstants.ParamKey.NEIGHBOR_ID, this.adapter.getData().get(position).id);
        startActivity(NeighborDetailsActivity.class, bundle);
    }
}
