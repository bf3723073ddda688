/*
 * Binds access records into R.layout.item_access rows; the type passed to the constructor is fixed
 * for the adapter and decides one status text for every row.
 */
package com.example.link.yuejiajia.mine.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.mine.bean.AccessBean;

import java.util.List;

/**
 * One access record: the door's name, when and its state for the page's type (1 granted, 3 applied).
 */
public class AccessAdapter extends BaseQuickAdapter<AccessBean.ListBean, BaseViewHolder> {

    private int type;

    public AccessAdapter(@Nullable List<AccessBean.ListBean> data, int type) {
        super(R.layout.item_access, data);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AccessBean.ListBean item) {
        helper.setText(R.id.name, item.access_name);
        helper.setText(R.id.time, item.create_time_text);
        // Any type other than 1, not just 3, shows the under-review text "审核中"; type 1 shows
        // "已开通".
        helper.setText(R.id.state, type == 1 ? "已开通" : "审核中");
    }
}
