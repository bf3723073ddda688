/*
 * Binds home notice rows. Images go through ToastUtils.loadImage, with the stored notice_image
 * appended to a fixed media base, and rows without one drop the image view.
 */
package com.example.link.yuejiajia.home.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.home.bean.HomeBean;

import java.util.List;

/**
 * Notice rows under the home header: image, title and time.
 */
public class HomeAdpater extends BaseQuickAdapter<HomeBean.ListBean.NoticeBean, BaseViewHolder> {

    public HomeAdpater(@Nullable List<HomeBean.ListBean.NoticeBean> data) {
        super(R.layout.item_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HomeBean.ListBean.NoticeBean item) {
        ImageView image = helper.getView(R.id.image);
        // isEmpty covers null too. Visibility is set in both branches because recycled rows keep
        // whatever an earlier item left.
        if (TextUtils.isEmpty(item.notice_image)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            ToastUtils.loadImage(mContext, image, "http://media.example/" + item.notice_image);
        }
        // Title and time are set on every bind, so no recycled row keeps an earlier notice's text.
        helper.setText(R.id.title, item.notice_title)
                .setText(R.id.time, item.create_time_text);
    }
}
