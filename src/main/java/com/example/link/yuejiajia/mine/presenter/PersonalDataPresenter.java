/*
 * Handles the personal data screen's three requests: saving the profile, uploading an avatar and
 * fetching the profile. Each subscribes to the model's Observable through the view-bound
 * LifecycleTransformer and reads the raw JSON reply with ToastUtils.getCode. A code of 1 is parsed
 * by Gson and passed to the matching show method, and any other code toasts the server message.
 * The view's stopLoading is called in every branch, failure included, so callers are expected to
 * start the loading indicator before the request.
 */
package com.example.link.yuejiajia.mine.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.mine.bean.PersonalnfoBean;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.mine.contract.PersonalDataContract;
import com.google.gson.Gson;

import okhttp3.MultipartBody;

public class PersonalDataPresenter extends PersonalDataContract.Presenter {

    @Override
    public void savePersonalInfo(JSONObject params) {
        mModel.savePersonalInfo(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            // Save and upload replies are parsed as a plain BaseBean, whose msg
                            // the view can show; only getPersonalData parses a richer bean.
                            mView.showSaveResult(bean);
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
    public void uploadAvatar(MultipartBody.Part icon) {
        mModel.uploadAvatar(icon).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            mView.showUploadResult(bean);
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
    public void getPersonalData(JSONObject params) {
        mModel.getPersonalData(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            PersonalnfoBean bean = new Gson().fromJson(s, PersonalnfoBean.class);
                            // The view gets only the list field of PersonalnfoBean; Gson leaves
                            // that field null if the reply has no such key.
                            mView.showPersonalData(bean.list);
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
