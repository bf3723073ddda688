/*
 * Handles the home-repair form: loading contacts, uploading repair images either as one multipart
 * part or as a map of request bodies, and submitting the repair. Every method follows the same
 * path: mModel builds the stream, LifecycleTransformer.bind(mView) is composed on, and a
 * BaseObserver checks ToastUtils.getCode for 1 before Gson parses the raw response. Both upload
 * variants parse into ImageUploadBean and report through showUploadedImages, so the view cannot
 * tell which one ran. Any code other than 1 toasts the server's msg, failures toast the observer's
 * message, and stopLoading is called on every outcome.
 */
package com.example.link.yuejiajia.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.home.bean.EditInfoBean;
import com.example.link.yuejiajia.home.bean.ImageUploadBean;
import com.example.link.yuejiajia.home.contract.HomeRepairContract;
import com.google.gson.Gson;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;

public class HomeRepairPresenter extends HomeRepairContract.Presenter {

    @Override
    public void getContactList(JSONObject params) {
        mModel.getContactList(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            // Contacts are parsed with EditInfoBean, the same bean
                            // EditInfoPresenter uses, and are shown through showEditInfo.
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

    @Override
    public void uploadRepairImage(MultipartBody.Part params) {
        mModel.uploadRepairImage(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            // When the code is anything other than 1, showUploadedImages is not
                            // called for this upload.
                            ImageUploadBean bean = new Gson().fromJson(s, ImageUploadBean.class);
                            mView.showUploadedImages(bean.list);
                        } else
                            ToastUtils.showToast(ToastUtils.getMsg(s));
                        mView.stopLoading();
                    }

                    @Override
                    protected void onFailure(String s) {
                        // Failure path: stopLoading runs first, then the observer's message string
                        // is shown as a toast; no show method is called.
                        mView.stopLoading();
                        ToastUtils.showToast(s);
                    }
                });
    }

    @Override
    public void uploadRepairImages(Map<String, RequestBody> params) {
        mModel.uploadRepairImages(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            ImageUploadBean bean = new Gson().fromJson(s, ImageUploadBean.class);
                            mView.showUploadedImages(bean.list);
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
    public void addRepair(JSONObject params) {
        mModel.addRepair(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            // Unlike the list calls, the whole parsed BaseBean goes to
                            // showAddRepairResult rather than a bean.list field.
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            mView.showAddRepairResult(bean);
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
