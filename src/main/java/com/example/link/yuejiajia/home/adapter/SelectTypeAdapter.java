/*
 * Binds repair type rows, showing only maintain_name from SelectTypeBean.ListBean; taps and any id
 * lookup are left to the owner through the adapter's item listener.
 */
package com.example.link.yuejiajia.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.home.bean.SelectTypeBean;

import java.util.List;

/**
 * One repair type per row.
 */
public class SelectTypeAdapter extends BaseQuickAdapter<SelectTypeBean.ListBean, BaseViewHolder> {

    public SelectTypeAdapter(@Nullable List<SelectTypeBean.ListBean> data) {
        super(R.layout.item_select_type, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SelectTypeBean.ListBean item) {
        helper.setText(R.id.name, item.maintain_name);
    }
}
