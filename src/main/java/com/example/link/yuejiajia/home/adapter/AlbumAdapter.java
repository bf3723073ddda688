/*
 * Binds album grid cells: Glide loads each image by path, and the badge number comes from the
 * item's position in the shared selected list. Editing that list and refreshing the grid therefore
 * renumbers every badge.
 */
package com.example.link.yuejiajia.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.home.bean.LocalMedia;

import java.util.List;

/**
 * Album grid: each image, with its order number when it is among the selected ones.
 */
public class AlbumAdapter extends BaseQuickAdapter<LocalMedia, BaseViewHolder> {

    private List<LocalMedia> selected;

    public AlbumAdapter(List<LocalMedia> data, List<LocalMedia> selected) {
        super(R.layout.item_album, data);
        this.selected = selected;
    }

    @Override
    protected void convert(BaseViewHolder helper, LocalMedia item) {
        ImageView img = helper.getView(R.id.img);
        Glide.with(img).load(item.getPath()).into(img);
        TextView num = helper.getView(R.id.num);
        // LocalMedia has no equals override, so indexOf matches only the same object. For example,
        // with selected [b, a], item a gets badge 2, and an unselected item gets -1 and a hidden
        // badge.
        int index = selected.indexOf(item);
        num.setVisibility(index < 0 ? View.GONE : View.VISIBLE);
        num.setText(String.valueOf(index + 1));
    }
}
