/*
 * Each row shows a NeighborStarBean.ListBean's user. convert delegates to bindView, which loads
 * the avatar into R.id.icon through ToastUtils.loadImage and sets the nickname on R.id.tv.
 */
package com.example.link.yuejiajia.neighbor.adapter;

import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.neighbor.bean.NeighborStarBean;

import java.util.List;

/**
 * Shows one user who liked the post: avatar and nickname.
 */
public class NeighborStarAdapter extends BaseQuickAdapter<NeighborStarBean.ListBean,BaseViewHolder> {


    public NeighborStarAdapter(@Nullable List data){
        super(R.layout.item_neighbor_star, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, NeighborStarBean.ListBean listBean) {
        bindView(holder,listBean);
    }

    protected void bindView(BaseViewHolder mBaseViewHolder,NeighborStarBean.ListBean listBean){

        ImageView imageView = mBaseViewHolder.getView(R.id.icon);
        // The avatar field holds a relative path, so the server host prefix is prepended to form
        // the request URL.
        ToastUtils.loadImage(mContext,imageView,"http://server.example/"+listBean.user.avatar);
        mBaseViewHolder.setText(R.id.tv,listBean.user.nickname);

    }
}
