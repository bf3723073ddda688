/*
 * Binds repair history rows. The repair type name comes from the nested maintain object, which
 * must be present, and the progress text comes from is_examine.
 */
package com.example.link.yuejiajia.home.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.home.bean.RepairHistoryBean;

import java.util.List;

/**
 * Repair rows: repair type, progress (as on the details screen), remark and report time.
 */
public class RepairHistoryAdapter extends BaseQuickAdapter<RepairHistoryBean.ListBean, BaseViewHolder> {

    public RepairHistoryAdapter(@Nullable List<RepairHistoryBean.ListBean> data) {
        super(R.layout.item_repair_history, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RepairHistoryBean.ListBean item) {
        String state;
        // is_examine 0 means waiting, 1 accepted and 2 refused; any other value, for example 3,
        // falls through to revoked.
        if (item.is_examine == 0) {
            state = "待响应";
        } else if (item.is_examine == 1) {
            state = "已接受";
        } else if (item.is_examine == 2) {
            state = "已拒绝";
        } else {
            state = "已撤销";
        }
        helper.setText(R.id.name, item.maintain.maintain_name)
                .setText(R.id.state, state)
                .setText(R.id.details, item.remark)
                .setText(R.id.time, item.create_time_text);
    }
}
