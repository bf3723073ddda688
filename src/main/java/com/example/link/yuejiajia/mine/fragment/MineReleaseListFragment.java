/*
 * Pages through the current user's posts of a given type, fetched with
 * NeighborListPresenter.getList. The page counter drives each request and is reset to 1 on first
 * load, on refresh and after a delete. showList increments it after every response. A first-page
 * result replaces the adapter data, while later pages append rows or end load-more. A child-view
 * click in a row deletes that row's post and then reloads from page 1.
 */
package com.example.link.yuejiajia.mine.fragment;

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
import com.example.link.yuejiajia.mine.adapter.MineReleaseAdapter;
import com.example.link.yuejiajia.neighbor.bean.NeighborListBean;
import com.example.link.yuejiajia.neighbor.contract.NeighborListContract;
import com.example.link.yuejiajia.neighbor.model.NeighborListModel;
import com.example.link.yuejiajia.neighbor.presenter.NeighborListPresenter;

import java.util.List;

public class MineReleaseListFragment extends BaseFragment<NeighborListPresenter, NeighborListModel>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, NeighborListContract.View {

    private MineReleaseAdapter adapter;

    /**
     * The next page to request. Because showList increments it after every response, a load-more
     * asks for the page after the last one shown.
     */
    private int page;
    @BindView(R.id.empty_layout)
    RelativeLayout empty_layout;
    @BindView(R.id.notice_swipe)
    SwipeRefreshLayout mNoticeSwipe;
    @BindView(R.id.notice_list)
    RecyclerView mNoticeList;
    private int type;


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_mine_release;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Defaults to 0 when the arguments carry no "type". getArguments() must be non-null.
        type = getArguments().getInt("type", 0);
        page = 1;
        loadList();
    }


    private void loadList() {
        showProgressDialog();
        JSONObject params = new JSONObject();
        params.put("user_id", getUser_id());
        params.put("type", type);
        params.put("page", page);
        // is_all is always sent as 0 alongside user_id, so the request is scoped to this user.
        params.put("is_all",0);
        mPresenter.getList(params);
    }


    @Override
    protected void initView() {
        mNoticeSwipe.setOnRefreshListener(this);
        mNoticeList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no data and lives as long as the view. Later updates go through
        // setNewData or addData rather than a new adapter.
        adapter = new MineReleaseAdapter(null);
        mNoticeList.setAdapter(adapter);
        // Load-more is tied to this RecyclerView and calls onLoadMoreRequested when the user
        // scrolls to the end.
        adapter.setOnLoadMoreListener(this, mNoticeList);
        adapter.setOnItemClickListener(this);
        adapter.setOnItemChildClickListener(this);
    }


    @Override
    public void stopLoading() {
        // Clears the refresh spinner as well as the dialog, so a stopped request does not leave
        // the swipe indicator running.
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
    public void showList(List<NeighborListBean.ListBean> list) {
        mNoticeSwipe.setRefreshing(false);
        // For example, a refresh sets page to 1, the response replaces the data and page becomes
        // 2. The next scroll to the end requests page 2, appends it and page becomes 3. An empty
        // later page calls loadMoreEnd.
        if (page == 1) {
            // An empty first page only hides the list; the adapter keeps its old rows behind the
            // empty layout.
            if (list.size() == 0) {
                empty_layout.setVisibility(View.VISIBLE);
                mNoticeList.setVisibility(View.GONE);
            } else {
                empty_layout.setVisibility(View.GONE);
                mNoticeList.setVisibility(View.VISIBLE);
                adapter.setNewData(list);
            }

        } else {
            if (list.size() != 0) {
                adapter.addData(list);
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }
        // Incremented even when a later page comes back empty.
        page++;
        dismissProgressDialog();
    }

    @Override
    public void showFabulousResult(BaseBean result) {

    }

    @Override
    public void showDeleteResult(BaseBean result) {
        // Reloading from page 1 replaces the data, so the deleted post disappears and paging
        // starts again.
        page = 1;
        loadList();
    }

    @Override
    public void onLoadMoreRequested() {
        // Requests whatever page the counter currently holds, which showList has already advanced.
        loadList();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child-view click the adapter reports is treated as a delete. position indexes the
        // adapter's current data and selects the post id sent as neighbor_id.
        List<NeighborListBean.ListBean> data = adapter.getData();
        JSONObject params = new JSONObject();
        params.put("neighbor_id", data.get(position).id);
        mPresenter.delete(params);
        showProgressDialog();
    }
}
