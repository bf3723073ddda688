/*
 * Serves the main screen: home data, the lock list and opening a door, each sent through mModel
 * with its stream bound to mView by LifecycleTransformer. A BaseObserver treats a response code of
 * 1 from ToastUtils.getCode as success and Gson-parses the same raw string. HomeBean and
 * LockListBean yield lists for showHomeData and showLockList, while openDoor passes its whole
 * BaseBean to showResult. Any other code toasts the msg, and a failure toasts the observer's
 * message; stopLoading follows in every case.
 */
package com.example.link.yuejiajia.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.home.bean.HomeBean;
import com.example.link.yuejiajia.home.bean.LockListBean;
import com.example.link.yuejiajia.home.contract.MainContract;
import com.google.gson.Gson;

public class MainPresenter extends MainContract.Presenter {

    @Override
    public void getHomeData(JSONObject params) {
        mModel.getHomeData(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // Gson parses s only after the code check, so a rejected reply such as
                        // code 0 never reaches showHomeData and only its msg is shown.
                        if (ToastUtils.getCode(s) == 1) {
                            HomeBean bean = new Gson().fromJson(s, HomeBean.class);
                            mView.showHomeData(bean.list);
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
    public void getLockList(JSONObject params) {
        mModel.getLockList(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            LockListBean bean = new Gson().fromJson(s, LockListBean.class);
                            mView.showLockList(bean.list);
                        } else
                            ToastUtils.showToast(ToastUtils.getMsg(s));
                        mView.stopLoading();
                    }

                    @Override
                    protected void onFailure(String s) {
                        // stopLoading also runs on failure, so the loading state is cleared
                        // whichever callback fires.
                        mView.stopLoading();
                        ToastUtils.showToast(s);
                    }
                });
    }

    @Override
    public void openDoor(JSONObject params) {
        mModel.openDoor(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            // openDoor reports through showResult only when the code is 1; a
                            // rejected open reaches the user only as the toast below.
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            mView.showResult(bean);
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
