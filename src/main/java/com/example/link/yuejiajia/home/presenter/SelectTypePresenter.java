/*
 * Fetches maintenance types: getMaintainTypes binds mModel's stream to mView with
 * LifecycleTransformer and subscribes a BaseObserver. On a response code of 1, Gson parses the raw
 * text into SelectTypeBean and its list goes to showSelectTypes; other codes toast the msg,
 * failures toast the message, and stopLoading runs on every path.
 */
package com.example.link.yuejiajia.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.home.bean.SelectTypeBean;
import com.example.link.yuejiajia.home.contract.SelectTypeContract;
import com.google.gson.Gson;

public class SelectTypePresenter extends SelectTypeContract.Presenter {

    @Override
    public void getMaintainTypes(JSONObject params) {
        mModel.getMaintainTypes(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            // The same response string already checked by getCode is parsed again
                            // here, in full.
                            SelectTypeBean bean = new Gson().fromJson(s, SelectTypeBean.class);
                            mView.showSelectTypes(bean.list);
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
