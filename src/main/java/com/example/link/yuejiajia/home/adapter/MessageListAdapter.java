/*
 * Binds message rows from MessageListBean.ListBean content and time; delete taps reach the owner
 * as child clicks on the delete view.
 */
package com.example.link.yuejiajia.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.home.bean.MessageListBean;

import java.util.List;

/**
 * Message rows: content, time and a delete button (child click).
 */
public class MessageListAdapter extends BaseQuickAdapter<MessageListBean.ListBean, BaseViewHolder> {

    public MessageListAdapter(@Nullable List<MessageListBean.ListBean> data) {
        super(R.layout.item_message, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, MessageListBean.ListBean item) {
        helper.setText(R.id.content, item.content)
                .setText(R.id.time, item.create_time_text);
        // Registered on every bind, so each row's delete view reports to the adapter's
        // OnItemChildClickListener with that row's own position.
        helper.addOnClickListener(R.id.delete);
    }
}
