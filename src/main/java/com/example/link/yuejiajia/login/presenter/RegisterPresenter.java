/*
 * Drives the registration screen: register and sendSms each subscribe to the model's Observable
 * after binding it to mView's lifecycle through LifecycleTransformer. A successful reply is first
 * checked for a value of 1, then parsed by Gson into RegisterBean or SendSMSBean and handed to the
 * view; otherwise the message read from the reply is toasted. Failures reported to onFailure stop
 * loading and toast the text they carry.
 */
package com.example.link.yuejiajia.login.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.login.bean.RegisterBean;
import com.example.link.yuejiajia.login.bean.SendSMSBean;
import com.example.link.yuejiajia.login.contract.RegisterContract;
import com.google.gson.Gson;

public class RegisterPresenter extends RegisterContract.Presenter {

    @Override
    public void register(JSONObject params) {
        mModel.register(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String str) {
                        // Registration success is decided by getCode, while sendSms below uses
                        // getStatus, so the two replies are judged by different helpers.
                        if (ToastUtils.getCode(str) == 1) {
                            RegisterBean bean = new Gson().fromJson(str, RegisterBean.class);
                            mView.showRegisterResult(bean);
                        } else
                            ToastUtils.showToast(ToastUtils.getMsg(str));
                        mView.stopLoading();
                    }

                    @Override
                    protected void onFailure(String str) {
                        // Failure stops loading before the toast; success stops it after the view
                        // is updated. Every path calls stopLoading.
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
                        // A status other than 1 leaves the view unchanged apart from the toast and
                        // the loading stop.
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
