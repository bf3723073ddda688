/*
 * Lists property items and starts payment through mModel, each stream bound to mView by
 * LifecycleTransformer before a BaseObserver subscribes. For a response code of 1 the raw text is
 * parsed with Gson: PropertyListBean's list goes to showPropertyList, and PayWechatBean's list
 * goes to showPayWechat. The view therefore receives payment data only after a successful payOrder
 * reply. Other codes toast the msg, failures toast the message, and stopLoading runs on every
 * path.
 */
package com.example.link.yuejiajia.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.home.bean.PayWechatBean;
import com.example.link.yuejiajia.home.bean.PropertyListBean;
import com.example.link.yuejiajia.home.contract.PropertyListContract;
import com.google.gson.Gson;

public class PropertyListPresenter extends PropertyListContract.Presenter {

    @Override
    public void getPropertyList(JSONObject params) {
        mModel.getPropertyList(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            PropertyListBean bean = new Gson().fromJson(s, PropertyListBean.class);
                            mView.showPropertyList(bean.list);
                        } else
                            ToastUtils.showToast(ToastUtils.getMsg(s));
                        mView.stopLoading();
                    }

                    @Override
                    protected void onFailure(String s) {
                        // Failure clears loading before toasting, so the view is not left in its
                        // loading state when the list request cannot complete.
                        mView.stopLoading();
                        ToastUtils.showToast(s);
                    }
                });
    }

    @Override
    public void payOrder(JSONObject params) {
        mModel.payOrder(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            // The payment reply is parsed as PayWechatBean; a code other than 1
                            // never reaches showPayWechat, so no payment data is handed on.
                            PayWechatBean bean = new Gson().fromJson(s, PayWechatBean.class);
                            mView.showPayWechat(bean.list);
                        } else
                            ToastUtils.showToast(ToastUtils.getMsg(s));
                        mView.stopLoading();
                    }

                    @Override
                    protected void onFailure(String s) {
                        mView.stopLoading();
                        ToastUtils.showToast(s);
                    }
                });
    }
}
