/*
 * Serves the post list screen. getList shows the posts, and fabulous and delete report their
 * outcome. Each call is bound through LifecycleTransformer, so a reply arriving after the screen
 * is destroyed is dropped. A reply counts as success only when its code is 1; Gson then turns it
 * into NeighborListBean or BaseBean and the view is told. Otherwise the server's message is
 * toasted, a network or HTTP failure toasts BaseObserver's text, and every path ends in exactly
 * one stopLoading call.
 */
package com.example.link.yuejiajia.neighbor.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.neighbor.bean.NeighborListBean;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.neighbor.contract.NeighborListContract;
import com.google.gson.Gson;

public class NeighborListPresenter extends NeighborListContract.Presenter {

    @Override
    public void getList(JSONObject params) {
        mModel.getList(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // Checking the code on the raw string first means a refusal is never
                        // parsed into NeighborListBean.
                        if (ToastUtils.getCode(s) == 1) {
                            NeighborListBean bean = new Gson().fromJson(s, NeighborListBean.class);
                            // The parsed list goes straight to the view; this presenter keeps no
                            // copy between calls.
                            mView.showList(bean.list);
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
        mModel.fabulous(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            // The view gets only the result, not which post was liked, so it must
                            // keep track of that itself.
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

    @Override
    public void delete(JSONObject params) {
        mModel.delete(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            // Delete works the same way: nothing here ties the bean to a post, so
                            // removing the row is left to the view.
                            mView.showDeleteResult(bean);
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
