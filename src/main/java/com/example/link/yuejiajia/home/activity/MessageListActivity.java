/*
 * Shows the user's paged message list with pull-to-refresh, load-more, tap-to-open and per-item
 * delete. loadMessages sends the user id and the current page to the presenter and shows a
 * progress dialog. The presenter's callbacks then fill the list or the empty view, or reload after
 * a delete. page is the shared cursor: refresh and delete reset it to 1, and every list response
 * advances it. The title fades in as the app bar collapses.
 */
package com.example.link.yuejiajia.home.activity;

import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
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
import com.example.link.yuejiajia.home.adapter.MessageListAdapter;
import com.example.link.yuejiajia.home.bean.MessageListBean;
import com.example.link.yuejiajia.home.contract.MessageContract;
import com.example.link.yuejiajia.home.model.MessageModel;
import com.example.link.yuejiajia.home.presenter.MessagePresenter;
import com.example.link.yuejiajia.neighbor.activity.NeighborDetailsActivity;

import java.util.List;

/**
 * 消息列表界面
 *
 */

public class MessageListActivity extends BaseActivity<MessagePresenter, MessageModel> implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.RequestLoadMoreListener, MessageContract.View {


    @BindView(R.id.title_back)
    LinearLayout mTitleBack;
    @BindView(R.id.title_title)
    TextView mTitleTitle;
    private MessageListAdapter messageAdapter;
    @BindView(R.id.express_rv)
    RecyclerView mExpressRv;
    /**
     * Next page to request; set to 1 in initView and increased by one after every list response,
     * even an empty one.
     */
    private int page;
    private int pageSize;
    @BindView(R.id.empty_layout)
    RelativeLayout mEmptyLayout;
    @BindView(R.id.notice_swipe)
    SwipeRefreshLayout notice_swipe;
    @BindView(R.id.qwer)
    ImageView mQwer;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBar;
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_layout)
    CollapsingToolbarLayout mToolbarLayout;
    /**
     * Collapse offset in pixels (20 dp) before the title starts to appear.
     */
    private int collapseThreshold;
    /**
     * Pixel distance (12 dp) over which the title fades from transparent to opaque.
     */
    private int fadeDistance;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_messagelist;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        mImmersionBar.reset().statusBarDarkFont(true).init();
    }

    @Override
    public void initPresenter() {
        // The view and model must be attached to the presenter before the first request that
        // follows.
        mPresenter.setVM(this, mModel);
        loadMessages();
    }

    /**
     * Sends whatever value page holds at call time, so callers reset page first when they want the
     * list rebuilt from the top.
     */
    private void loadMessages() {
        JSONObject params = new JSONObject();
        params.put("user_id", getUser_id());
        params.put("page", page);
        mPresenter.getMessageList(params);
        showProgressDialog();
    }

    @Override
    protected void initView() {
        page = 1;
        mTitleTitle.setText("消息");
        mExpressRv.setLayoutManager(new LinearLayoutManager(this));
        messageAdapter = new MessageListAdapter(null);
        mExpressRv.setAdapter(messageAdapter);
        messageAdapter.setOnItemClickListener(this);
        notice_swipe.setOnRefreshListener(this);
        messageAdapter.setOnLoadMoreListener(this, mExpressRv);
        messageAdapter.setOnItemChildClickListener(this);

        collapseThreshold = BaseApplication.dp2px(this, 20);
        fadeDistance = BaseApplication.dp2px(this, 12);
        mAppBar.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is zero or negative as the bar collapses. Example: if dp2px gives
                // 40 and 24, an offset of -52 gives (52 - 40) / 24 = 0.5 alpha, and -70 gives
                // 1.25, clamped to 1.
                if (-verticalOffset > collapseThreshold) {
                    float alpha = (-verticalOffset - collapseThreshold) * 1.0f/fadeDistance;
                    if (alpha <= 1.0f) {
                        mTitleTitle.setAlpha(alpha);
                    } else {
                        mTitleTitle.setAlpha(1.0f);
                    }
                } else {
                    mTitleTitle.setAlpha(0);
                }
            }
        });
    }

    @OnClick(R.id.title_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        MessageListBean.ListBean item = (MessageListBean.ListBean) adapter.getData().get(position);
        // Only types 1 and 2 open a detail screen, passing neighbor_id; taps on other types do
        // nothing.
        if (item.type == 1 || item.type == 2) {
            Bundle bundle = new Bundle();
            bundle.putInt("neighbor_id", item.neighbor_id);
            $startActivity(NeighborDetailsActivity.class, bundle, false);
        }
    }

    @Override
    public void showMessageList(List<MessageListBean.ListBean> list) {
        notice_swipe.setRefreshing(false);
        // Page 1 replaces the whole list, or swaps in the empty layout when nothing came back;
        // later pages append.
        if (page == 1) {
            if (list.size() == 0) {
                mEmptyLayout.setVisibility(View.VISIBLE);
                mExpressRv.setVisibility(View.GONE);
            } else {
                mEmptyLayout.setVisibility(View.GONE);
                mExpressRv.setVisibility(View.VISIBLE);
                messageAdapter.setNewData(list);
            }
        } else {
            if (list.size() != 0) {
                messageAdapter.addData(list);
                messageAdapter.loadMoreComplete();
            } else {
                // An empty later page ends load-more, so the adapter stops asking for further
                // pages.
                messageAdapter.loadMoreEnd();
            }
        }
        // Example: a refresh sets page to 1 and a reply with 10 items makes it 2; a load-more
        // reply with 0 items calls loadMoreEnd and makes it 3.
        page++;
    }

    @Override
    public void showDeleteResult(BaseBean baseBean) {
        // After a delete the list is fetched again from page 1 rather than removing the row
        // locally.
        page = 1;
        loadMessages();
    }

    @Override
    public void showLoading(String msg) {

    }

    @Override
    public void showTips(String msg) {

    }

    @Override
    public void stopLoading() {
        // Closes the dialog opened by loadMessages or onItemChildClick.
        dismissProgressDialog();
    }

    @Override
    public void onRefresh() {
        page = 1;
        loadMessages();
    }

    @Override
    public void onLoadMoreRequested() {
        loadMessages();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Any child-view click on a row is treated as a delete request for that row's id.
        MessageListBean.ListBean delete = (MessageListBean.ListBean) adapter.getData().get(position);
        JSONObject params = new JSONObject();
        params.put("user_id", getUser_id());
        params.put("id", delete.id);
        mPresenter.deleteMessage(params);
        showProgressDialog();
    }
}
