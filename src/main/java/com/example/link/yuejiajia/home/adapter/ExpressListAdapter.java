/*
 * Fills each parcel row from an ExpressListBean.ListBean; the caller hands in the list, which may
 * be null.
 */
package com.example.link.yuejiajia.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.home.bean.ExpressListBean;

import java.util.List;

/**
 * Parcel rows: company, taken or not, tracking number and arrival time.
 */
public class ExpressListAdapter extends BaseQuickAdapter<ExpressListBean.ListBean, BaseViewHolder> {

    public ExpressListAdapter(@Nullable List<ExpressListBean.ListBean> data) {
        super(R.layout.item_express, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExpressListBean.ListBean item) {
        // is_take 1 shows the taken text, and 0 or any other value shows the waiting text. The
        // tracking number is prefixed with a label.
        helper.setText(R.id.name, item.express_name)
                .setText(R.id.status, item.is_take == 1 ? "已取件" : "待取件")
                .setText(R.id.tv, "快递单号：" + item.express_num)
                .setText(R.id.time, item.create_time_text);
    }
}
