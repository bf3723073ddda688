/*
 * Binds the user's posts into R.layout.item_mine_release rows, building the details text from the
 * post's type, price and content.
 */
package com.example.link.yuejiajia.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.neighbor.bean.NeighborListBean;

import java.util.List;

/**
 * One of my posts: its text and time, and a delete button (child click).
 */
public class MineReleaseAdapter extends BaseQuickAdapter<NeighborListBean.ListBean, BaseViewHolder> {

    public MineReleaseAdapter(@Nullable List<NeighborListBean.ListBean> data) {
        super(R.layout.item_mine_release, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NeighborListBean.ListBean item) {
        // Type 1 posts get a price prefix, so price 50 with content "bike" becomes "¥50  bike";
        // other types show the content only.
        helper.setText(R.id.details, item.type == 1 ? "¥" + item.neighbor_price + "  " + item.neighbor_content : item.neighbor_content);
        helper.setText(R.id.time, item.create_time_text + "前");
        // Taps on delete reach the owner's item-child click listener, not this adapter.
        helper.addOnClickListener(R.id.delete);
    }
}
