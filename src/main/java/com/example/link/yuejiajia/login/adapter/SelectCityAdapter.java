/*
 * Binds city list rows: each item is cast to SelectCityBean.ListBean, its flats_city is written
 * into the row, and a spacer view is shown only above the first row.
 */
package com.example.link.yuejiajia.login.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.login.bean.SelectCityBean;

import java.util.List;

public class SelectCityAdapter extends BaseQuickAdapter {


    public SelectCityAdapter(@Nullable List data) {
        super(R.layout.item_selectcity, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Every item must be a SelectCityBean.ListBean; any other type fails here with
        // ClassCastException.
        convertCity(helper, (SelectCityBean.ListBean) item);
    }

    /**
     * Rows are recycled, so the spacer must be hidden explicitly on every row but position 0, or a
     * reused first-row view would keep it visible further down.
     */
    protected void convertCity(BaseViewHolder helper, SelectCityBean.ListBean item){
        View empty = helper.getView(R.id.empty);
        if (helper.getLayoutPosition() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        helper.setText(R.id.city, item.flats_city);
    }
}
