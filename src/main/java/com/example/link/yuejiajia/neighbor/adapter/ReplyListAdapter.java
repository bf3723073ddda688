/*
 * Binds a comment's replies to item_reply rows. Each row is a single text made of the replier's
 * name and the reply, joined by a full-width colon.
 */
package com.example.link.yuejiajia.neighbor.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.neighbor.bean.NeighborCommentBean;

import java.util.List;

/**
 * One reply under a comment: who replied and what.
 */
public class ReplyListAdapter extends BaseQuickAdapter<NeighborCommentBean.ListBean.ChildrenBean, BaseViewHolder> {

    public ReplyListAdapter(@Nullable List<NeighborCommentBean.ListBean.ChildrenBean> data) {
        super(R.layout.item_reply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeighborCommentBean.ListBean.ChildrenBean item) {
        // For reply_name "A" and content "ok", the row reads A：ok.
        helper.setText(R.id.content, item.reply_name + "：" + item.content);
    }
}
