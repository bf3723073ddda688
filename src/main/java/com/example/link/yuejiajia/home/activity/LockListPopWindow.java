/*
 * Bottom popup listing door locks. The list and the listener are set through chained setters
 * before the popup is shown, and onCreate inflates one text row per lock showing its name. A
 * tapped row dismisses the popup first, then gives OnSelectListener the row's position and the
 * lock's access_id as text.
 */
package com.example.link.yuejiajia.home.activity;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.home.bean.LockListBean;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.OnSelectListener;

import java.util.List;

/**
 * Lists the user's door locks; a tap reports its position and access_id (as text) and closes.
 */
public class LockListPopWindow extends BottomPopupView {

    private List<LockListBean.ListBean> lockList;
    private OnSelectListener selectListener;

    public LockListPopWindow(@NonNull Context context) {
        super(context);
    }

    public LockListPopWindow setLockList(List<LockListBean.ListBean> lockList) {
        this.lockList = lockList;
        return this;
    }

    public LockListPopWindow setOnSelectListener(OnSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.popup_lock_list;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        LinearLayout layout = findViewById(R.id.layout);
        // lockList must be set before the popup is built; rows are made only here, so a later
        // setLockList does not change a popup already built.
        for (int i = 0; i < lockList.size(); i++) {
            // Copied into finals so each click listener keeps its own row's values.
            final int position = i;
            final LockListBean.ListBean lock = lockList.get(i);
            TextView item = (TextView) LayoutInflater.from(getContext()).inflate(R.layout.item_lock, layout, false);
            item.setText(lock.access_name);
            item.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    selectListener.onSelect(position, String.valueOf(lock.access_id));
                }
            });
            layout.addView(item);
        }
    }
}
