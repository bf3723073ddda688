/*
 * Drives the post detail screen with three requests, getDetail, add and fabulous, which all follow
 * one pattern. The model's observable is bound to the view's lifecycle, and a reply is parsed with
 * Gson only when ToastUtils.getCode reads 1; the parsed bean then goes to the view's matching show
 * method. Any other code toasts the server's message, and a failed request toasts the message
 * BaseObserver built. stopLoading is called once on every path, so a view that shows a spinner
 * before calling in can rely on it ending.
 */
package com.example.link.yuejiajia.neighbor.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.home.bean.NeighborDetailsBean;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.neighbor.contract.NeighborDetailsContract;
import com.google.gson.Gson;

public class NeighborDetailsPresenter extends NeighborDetailsContract.Presenter {

    @Override
    public void getDetail(JSONObject params) {
        mModel.getDetail(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // The code is read from the raw string before any parsing, so a refused
                        // reply is never turned into a NeighborDetailsBean.
                        if (ToastUtils.getCode(s) == 1) {
                            NeighborDetailsBean bean = new Gson().fromJson(s, NeighborDetailsBean.class);
                            mView.showDetail(bean.list);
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

    @Override
    public void add(JSONObject params) {
        mModel.add(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            // Only the common reply fields matter for this call, so the whole
                            // BaseBean goes to the view rather than a list.
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            mView.showAddResult(bean);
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

    @Override
    public void fabulous(JSONObject params) {
        // Each call subscribes a new observer, so two quick taps send two requests and each answer
        // reaches showFabulousResult.
        mModel.fabulous(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            mView.showFabulousResult(bean);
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
