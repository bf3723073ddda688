/*
 * Shows the comments of one post and turns a tapped comment into a reply target. It loads on start
 * and again whenever a Refresh with code 3 arrives, and each load replaces the whole list. A tap
 * posts a CommentEvent on the default EventBus, and the details screen picks it up to aim its next
 * comment at that comment and its author.
 */
package com.example.link.yuejiajia.neighbor.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseFragment;
import com.example.link.yuejiajia.e.AppConstants;
import com.example.link.yuejiajia.event.CommentEvent;
import com.example.link.yuejiajia.event.Refresh;
import com.example.link.yuejiajia.neighbor.adapter.CommentListAdapter;
import com.example.link.yuejiajia.neighbor.bean.NeighborCommentBean;
import com.example.link.yuejiajia.neighbor.contract.NeighborCommentContract;
import com.example.link.yuejiajia.neighbor.model.NeighborCommentModel;
import com.example.link.yuejiajia.neighbor.presenter.NeighborCommentPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The comments, with their replies, of the post of the "neighbor_id" argument.
 */
public class NeighborListFragment2 extends BaseFragment<NeighborCommentPresenter, NeighborCommentModel> implements NeighborCommentContract.View, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.comment_rv)
    RecyclerView mCommentRv;
    private CommentListAdapter adapter;
    /**
     * Post id from the arguments, 0 when missing.
     */
    private int neighborId;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_neighbor_comment;
    }

    @Override
    public void initPresenter() {
        mPresenter.setVM(this, mModel);
        neighborId = getArguments().getInt(AppConstants.ParamKey.NEIGHBOR_ID);
        loadComments();
    }

    /**
     * Sends only the post id, unlike the details request, which also sends the user id.
     */
    private void loadComments() {
        JSONObject params = new JSONObject();
        params.put(AppConstants.ParamKey.NEIGHBOR_ID, neighborId);
        mPresenter.getComment(params);
    }

    @Override
    protected void initView() {
        // The guard avoids registering twice, which EventBus treats as an error.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        mCommentRv.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new CommentListAdapter(null);
        mCommentRv.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
    }

    /**
     * A tapped comment: the next comment answers its author under it.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Reads from the adapter passed in, which is the one this fragment registered as listener
        // on in initView.
        List<NeighborCommentBean.ListBean> list = adapter.getData();
        CommentEvent event = new CommentEvent();
        // The comment id becomes the parent id, and its author becomes the reply-to user of the
        // next comment sent.
        event.commentId = list.get(position).id;
        event.from_id = list.get(position).user_id;
        event.from_name = list.get(position).nickname;
        EventBus.getDefault().post(event);
    }

    @Subscribe
    public void onRefreshEvent(Refresh refresh) {
        // Unlike the list page, there is no isPrepared check; any code 3 reloads the comments.
        if (refresh.eventCode == 3)
            loadComments();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showComments(List<NeighborCommentBean.ListBean> data) {
        adapter.setNewData(data);
    }

    /**
     * Left empty: this page shows no loading indicator of its own.
     */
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
