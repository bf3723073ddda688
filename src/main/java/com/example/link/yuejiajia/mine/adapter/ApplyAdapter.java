/*
 * Binds ApplyItem rows from the item_apply layout. It sets the name text and two images that
 * switch with the item's selected flag, and it shows an extra view only on the first row.
 */
package com.example.link.yuejiajia.mine.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.mine.activity.ApplyItem;

import java.util.List;

public class ApplyAdapter extends BaseQuickAdapter<ApplyItem, BaseViewHolder> {
    public ApplyAdapter(@Nullable List<ApplyItem> data) {
        super(R.layout.item_apply, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApplyItem item) {
        bindItem(helper, item);
    }

    /**
     * Each check sets a value in both branches, so a recycled row never keeps the visibility or
     * images of the row it showed before.
     */
    protected void bindItem(BaseViewHolder helper, ApplyItem item) {
        View empty = helper.getView(R.id.empty);
        ImageView icon = helper.getView(R.id.icon);

        // Uses the layout position, not the data index: only position 0 gets the empty view
        // visible.
        if(helper.getLayoutPosition() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }

        helper.setText(R.id.name, item.name);

        ImageView select = helper.getView(R.id.select);
        if(item.selected) {
            icon.setImageResource(R.mipmap.access_icon);
            select.setImageResource(R.mipmap.select_icon);
        } else {
            icon.setImageResource(R.mipmap.access_icon_nor);
            select.setImageResource(R.drawable.over_send);
        }
    }
}
