/*
 * Drives the add-info and edit-info requests: each method asks mModel for the request stream,
 * composes LifecycleTransformer.bind(mView) onto it and subscribes a BaseObserver. A response
 * whose code from ToastUtils.getCode is 1 is parsed with Gson into its bean, and that bean's list
 * is handed to the view; any other code shows the server's msg as a toast. Every outcome ends in
 * mView.stopLoading, so the view's loading state is cleared on success, on a rejected code and on
 * failure alike.
 */
package com.example.link.yuejiajia.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.home.bean.AddInfoBean;
import com.example.link.yuejiajia.home.bean.EditInfoBean;
import com.example.link.yuejiajia.home.contract.EditInfoContract;
import com.google.gson.Gson;

public class EditInfoPresenter extends EditInfoContract.Presenter {

    @Override
    public void addInfo(JSONObject params) {
        mModel.addInfo(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // Code 1 is the only success: a reply with code 0, for example, skips
                        // parsing and toasts its msg, and showAddInfo is not called.
                        if (ToastUtils.getCode(s) == 1) {
                            AddInfoBean bean = new Gson().fromJson(s, AddInfoBean.class);
                            mView.showAddInfo(bean.list);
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
    public void getInfo(JSONObject params) {
        mModel.getInfo(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            EditInfoBean bean = new Gson().fromJson(s, EditInfoBean.class);
                            mView.showEditInfo(bean.list);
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
