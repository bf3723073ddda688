/*
 * Drives the apply-access screen: loading the list of applications and adding a new access. Both
 * requests follow one pattern. The model's raw JSON string is checked with ToastUtils.getCode, a
 * code of 1 is parsed by Gson and handed to the view, any other code is toasted with its message,
 * and the view's stopLoading runs on every outcome.
 */
package com.example.link.yuejiajia.mine.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.mine.bean.ApplyBean;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.mine.contract.ApplyAccessContract;
import com.google.gson.Gson;

public class ApplyAccessPresenter extends ApplyAccessContract.Presenter {

    @Override
    public void getApplyList(JSONObject params) {
        mModel.getApplyList(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            // Only the list field of ApplyBean reaches the view; the code and
                            // message were already read from the raw string.
                            ApplyBean bean = new Gson().fromJson(s, ApplyBean.class);
                            mView.showApplyList(bean.list);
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
    public void addAccess(JSONObject params) {
        mModel.addAccess(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            // Unlike getApplyList, the whole BaseBean goes to showApplyResult
                            // rather than one field of it.
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            mView.showApplyResult(bean);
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
