/*
 * Binds the photo picker grid. LocalMedia entries with a path show the photo through Glide, its
 * number and a delete button whose clicks reach the adapter's child-click listener, while the
 * empty entry shows an add icon.
 */
package com.example.link.yuejiajia.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.home.bean.LocalMedia;

import java.util.List;

/**
 * Picked-photo grid. An entry with no path and no filter path is the add slot; others show the
 * photo and a delete button (child click).
 */
public class HomeRepairImageAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    public HomeRepairImageAdapter(@Nullable List<LocalMedia> data) {
        super(R.layout.item_repair_image, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView img = helper.getView(R.id.img);
        if (TextUtils.isEmpty(item.getPath()) && TextUtils.isEmpty(item.getFilterPath())) {
            // Clears any Glide request left on this recycled view first; otherwise a late load
            // could paint a photo over the add icon.
            Glide.with(mContext).clear(img);
            img.setImageResource(android.R.drawable.ic_input_add);
            helper.getView(R.id.delete).setVisibility(View.GONE);
            helper.setText(R.id.num, "");
        } else {
            Glide.with(mContext).load(item.getPath()).into(img);
            helper.getView(R.id.delete).setVisibility(View.VISIBLE);
            helper.setText(R.id.num, String.valueOf(item.getNum()));
            // The add slot hides the delete view, so only photo rows can raise this child click
            // and its position always points at a real photo.
            helper.addOnClickListener(R.id.delete);
        }
    }
}
