/*
 * Binds property fee rows from PropertyListBean.ListBean; the price is shown as received, with a
 * yuan sign in front.
 */
package com.example.link.yuejiajia.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.home.bean.PropertyListBean;

import java.util.List;

/**
 * Property fee rows: title, time, price and paid state (status 0 is unpaid).
 */
public class PropertyListAdapter extends BaseQuickAdapter<PropertyListBean.ListBean, BaseViewHolder> {

    public PropertyListAdapter(@Nullable List<PropertyListBean.ListBean> data) {
        super(R.layout.item_property, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PropertyListBean.ListBean item) {
        // status 0 shows the unpaid text and every other value shows the paid text; for example, 1
        // and 2 both read as paid.
        helper.setText(R.id.title, item.title)
                .setText(R.id.time, item.create_time_text)
                .setText(R.id.price, "¥" + item.price)
                .setText(R.id.state, item.status == 0 ? "待缴费" : "已缴费");
    }
}
