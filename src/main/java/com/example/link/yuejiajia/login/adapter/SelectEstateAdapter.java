/*
 * Binds estate rows the same way as the city list: each item is cast to SelectEstateBean.ListBean,
 * its name and address fill the row, and a spacer appears only above the first row.
 */
package com.example.link.yuejiajia.login.adapter;

import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.login.bean.SelectEstateBean;

import java.util.List;

public class SelectEstateAdapter extends BaseQuickAdapter {


    public SelectEstateAdapter(@Nullable List data) {
        super(R.layout.item_selectestate, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Object item) {
        // Items of any other type throw ClassCastException here.
        convertEstate(helper, (SelectEstateBean.ListBean) item);
    }

    protected void convertEstate(BaseViewHolder helper, SelectEstateBean.ListBean item){
        View empty = helper.getView(R.id.empty);
        // Both branches are needed because recycled views keep their last visibility; position 0
        // gets the spacer and every other row clears it.
        if (helper.getLayoutPosition() == 0) {
            empty.setVisibility(View.VISIBLE);
        } else {
            empty.setVisibility(View.GONE);
        }
        // The estate name goes into the view with id city, the same id the city row uses.
        helper.setText(R.id.city, item.flats_name)
                .setText(R.id.address, item.flats_address);
    }
}
