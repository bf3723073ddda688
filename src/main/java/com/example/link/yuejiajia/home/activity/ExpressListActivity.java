/*
 * Paged parcel list: loadExpress sends the user, the estate and the current page to the presenter,
 * and showExpressList places each answer. Page 1 replaces the list or shows the empty layout, and
 * later pages either append rows or end load-more. page is incremented after every answer, so it
 * always names the next page to request. Pull-to-refresh resets it to 1, and load-more simply
 * requests it.
 */
package com.example.link.yuejiajia.home.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseActivity;
import com.example.link.yuejiajia.home.adapter.ExpressListAdapter;
import com.example.link.yuejiajia.home.bean.ExpressDetailsBean;
import com.example.link.yuejiajia.home.bean.ExpressListBean;
import com.example.link.yuejiajia.home.contract.ExpressListContract;
import com.example.link.yuejiajia.home.model.ExpressListModel;
import com.example.link.yuejiajia.home.presenter.ExpressListPresenter;

import java.util.List;

/**
 * 快递列表界面
 */
public class ExpressListActivity extends BaseActivity<ExpressListPresenter, ExpressListModel> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener, ExpressListContract.View {

    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title_title)
    TextView mTitleTitle;
    @BindView(R.id.express_rv)
    RecyclerView mExpressRv;
    @BindView(R.id.empty_layout)
    RelativeLayout mEmptyLayout;
    @BindView(R.id.notice_swipe)
    SwipeRefreshLayout notice_swipe;
    private ExpressListAdapter expressAdapter;
    private int page;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_expresslist;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        // Starting at 1 makes the first answer take the replace path.
        page = 1;
        loadExpress();
    }

    private void loadExpress() {
        JSONObject params = new JSONObject();
        params.put("user_id", getUser_id());
        params.put("flats_id", getFlats_id());
        params.put("page", page);
        mPresenter.getExpressListPage(params);
        showProgressDialog();
    }

    @Override
    protected void initView() {
        mTitleTitle.setText("快递");
        mExpressRv.setLayoutManager(new LinearLayoutManager(this));
        // Starts with no data; the first page arrives through setNewData.
        expressAdapter = new ExpressListAdapter(null);
        mExpressRv.setAdapter(expressAdapter);
        notice_swipe.setOnRefreshListener(this);
        // Attaching to the RecyclerView lets the adapter call onLoadMoreRequested when the list is
        // scrolled near its end.
        expressAdapter.setOnLoadMoreListener(this, mExpressRv);
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void showExpressList(List<ExpressListBean.ListBean> list) {
        // Any answer ends the refresh spinner, whichever action asked for it.
        notice_swipe.setRefreshing(false);
        if (page == 1) {
            // An empty first page hides the list but does not clear it, so earlier rows stay in
            // the adapter unseen.
            if (list.size() == 0) {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mExpressRv.setVisibility(View.GONE);
            } else {
                mEmptyLayout.setVisibility(View.GONE);
                mExpressRv.setVisibility(View.VISIBLE);
                expressAdapter.setNewData(list);
            }
        } else {
            // For example, after page 2 brings rows, page is 3; an empty page 3 calls loadMoreEnd,
            // which stops further load-more requests.
            if (list.size() != 0) {
                expressAdapter.addData(list);
                expressAdapter.loadMoreComplete();
            } else {
                expressAdapter.loadMoreEnd();
            }
        }
        // Incremented even for an empty answer, so after loadMoreEnd page is one past the last
        // page.
        page++;
    }

    /**
     * One page of parcels (data) with its paging details.
     */
    @Override
    public void showExpressPage(ExpressDetailsBean.ListBean data) {
        // Only the parcel rows are used; the paging details in data are ignored.
        showExpressList(data.data);
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showTips(String msg) {

    }

    @Override
    public void stopLoading() {
        dismissProgressDialog();
    }

    @Override
    public void onRefresh() {
        // Back to page 1 so the answer replaces the list.
        page = 1;
        loadExpress();
    }

    @Override
    public void onLoadMoreRequested() {
        loadExpress();
    }
}
