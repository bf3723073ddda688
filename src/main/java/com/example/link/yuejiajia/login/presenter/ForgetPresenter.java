/*
 * Runs the password-reset screen's two requests: each method takes an Observable from mModel, ties
 * it to mView's lifecycle with LifecycleTransformer, and subscribes with a BaseObserver. On
 * success the reply string is checked for a value of 1, then parsed by Gson into a bean and passed
 * to the view; any other value shows the reply's message as a toast, and loading stops either way.
 * On failure loading stops and the failure text is toasted. mModel and mView are dereferenced
 * directly, so both must be set before either method is called.
 */
package com.example.link.yuejiajia.login.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.login.bean.SendSMSBean;
import com.example.link.yuejiajia.login.contract.ForgetContract;
import com.google.gson.Gson;

public class ForgetPresenter extends ForgetContract.Presenter {

    @Override
    public void updatePassword(JSONObject params) {
        mModel.updatePassword(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String str) {
                        // Only a code of 1 leads to parsing; any other code skips Gson and shows
                        // the message read from the same string.
                        if (ToastUtils.getCode(str) == 1) {
                            BaseBean bean = new Gson().fromJson(str, BaseBean.class);
                            mView.showUpdatePassResult(bean);
                        } else
                            ToastUtils.showToast(ToastUtils.getMsg(str));
                        mView.stopLoading();
                    }

                    @Override
                    protected void onFailure(String str) {
                        mView.stopLoading();
                        ToastUtils.showToast(str);
                    }
                });
    }

    @Override
    public void sendSms(JSONObject params) {
        mModel.sendSms(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String str) {
                        // Unlike updatePassword, the SMS reply is judged by ToastUtils.getStatus
                        // rather than getCode before it is parsed into SendSMSBean.
                        if (ToastUtils.getStatus(str) == 1) {
                            SendSMSBean bean = new Gson().fromJson(str, SendSMSBean.class);
                            mView.showSendSmsResult(bean);
                        } else
                            ToastUtils.showToast(ToastUtils.getMsg(str));
                        mView.stopLoading();
                    }

                    @Override
                    protected void onFailure(String str) {
                        mView.stopLoading();
                        ToastUtils.showToast(str);
                    }
                });
    }
}
