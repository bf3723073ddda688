/*
 * Empty tab page: only the layout id is set, with no presenter and no view setup, so it displays
 * fragment_shop as it is.
 */
package com.example.link.yuejiajia.home.fragment;

import com.example.link.yuejiajia.R;
import com.example.link.yuejiajia.base.BaseFragment;

/**
 * 购物页签的占位页：选中该页签时 MainActivity 打开 WebViewActivity
 */
public class ShopFragment extends BaseFragment {

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_shop;
    }

    @Override
    public void initPresenter() {

    }

    @Override
    protected void initView() {

    }
}
