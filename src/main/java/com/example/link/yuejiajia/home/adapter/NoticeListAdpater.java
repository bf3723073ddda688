/*
 * Binds rows of a notice list page the same way as the home notices: ToastUtils.loadImage receives
 * a fixed media base plus notice_image, and an empty image field hides the view.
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
import com.example.link.yuejiajia.home.bean.NoticeListBean;

import java.util.List;

/**
 * Notice rows of one notice type: image, title and time.
 */
public class NoticeListAdpater extends BaseQuickAdapter<NoticeListBean.ListBean, BaseViewHolder> {

    public NoticeListAdpater(@Nullable List<NoticeListBean.ListBean> data) {
        super(R.layout.item_notice, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeListBean.ListBean item) {
        ImageView image = helper.getView(R.id.image);
        // A null or empty notice_image hides the image. Both branches set visibility, so a
        // recycled row never carries over an earlier item's hidden or shown state.
        if (TextUtils.isEmpty(item.notice_image)) {
            image.setVisibility(View.GONE);
        } else {
            image.setVisibility(View.VISIBLE);
            ToastUtils.loadImage(mContext, image, "http://media.example/" + item.notice_image);
        }
        // Text is rebound every time, so recycled rows never show a previous notice's title or
        // time.
        helper.setText(R.id.title, item.notice_title)
                .setText(R.id.time, item.create_time_text);
    }
}
