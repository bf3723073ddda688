/*
 * Binds tab titles from NoticeTitleBean. Each row's look comes only from its isSelect flag, so the
 * owner flips the flags and refreshes the adapter to move the selection.
 */
package com.example.link.yuejiajia.home.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.home.bean.NoticeTitleBean;

import java.util.List;

/**
 * Tab titles above a pager; the selected one is coloured and underlined.
 */
public class NoticeTitleAdapter extends BaseQuickAdapter<NoticeTitleBean, BaseViewHolder> {

    public NoticeTitleAdapter(@Nullable List<NoticeTitleBean> data) {
        super(R.layout.item_notice_title, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NoticeTitleBean item) {
        TextView title = helper.getView(R.id.title);
        title.setText(item.title);
        title.setTextColor(item.isSelect ? 0xFF12B7C1 : 0xFF333333);
        // INVISIBLE rather than GONE keeps the underline's space, so titles do not jump when the
        // selection moves.
        helper.getView(R.id.line).setVisibility(item.isSelect ? View.VISIBLE : View.INVISIBLE);
    }
}
