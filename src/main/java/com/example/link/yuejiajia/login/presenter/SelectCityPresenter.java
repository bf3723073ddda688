/*
 * Loads the data for choosing a city and an estate: loadCities, loadEstates and searchEstates each
 * bind the model's Observable to mView's lifecycle and subscribe with a BaseObserver. A reply
 * whose code is 1 is parsed by Gson, and only the bean's list is passed to the view; any other
 * code toasts the reply's message instead. Both onSuccess and onFailure end by calling
 * stopLoading, so a loading state shown before any of these methods is cleared whichever callback
 * runs.
 */
package com.example.link.yuejiajia.login.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.login.bean.SelectCityBean;
import com.example.link.yuejiajia.login.bean.SelectEstateBean;
import com.example.link.yuejiajia.login.contract.SelectCityContract;
import com.google.gson.Gson;

public class SelectCityPresenter extends SelectCityContract.Presenter {

    @Override
    public void loadCities(JSONObject params) {
        mModel.loadCities(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            SelectCityBean selectCityBean = new Gson().fromJson(s, SelectCityBean.class);
                            // The view receives only the list; any other field of SelectCityBean
                            // is dropped here.
                            mView.showCities(selectCityBean.list);
                        } else
                            ToastUtils.showToast(ToastUtils.getMsg(s));
                        mView.stopLoading();
                    }

                    @Override
                    protected void onFailure(String s) {
                        // Failure stops loading first, then toasts the text BaseObserver passed
                        // in.
                        mView.stopLoading();
                        ToastUtils.showToast(s);
                    }
                });
    }

    @Override
    public void loadEstates(JSONObject params) {
        mModel.loadEstates(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // Same gate as loadCities: code 1 parses the reply, anything else toasts
                        // its message.
                        if (ToastUtils.getCode(s) == 1) {
                            // loadEstates and searchEstates parse the same SelectEstateBean shape
                            // but deliver the list through different view methods, showEstates and
                            // showSearchResults.
                            SelectEstateBean selectEstateBean = new Gson().fromJson(s, SelectEstateBean.class);
                            mView.showEstates(selectEstateBean.list);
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
    public void searchEstates(JSONObject params) {
        mModel.searchEstates(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // Only a code of 1 counts as a result; an empty list with code 1 is still
                        // passed on to showSearchResults.
                        if (ToastUtils.getCode(s) == 1) {
                            SelectEstateBean selectEstateBean = new Gson().fromJson(s, SelectEstateBean.class);
                            mView.showSearchResults(selectEstateBean.list);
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
