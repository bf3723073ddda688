/*
 * Loads notices: getNoticeList takes the stream from mModel, binds it to mView with
 * LifecycleTransformer and subscribes a BaseObserver. A response code of 1 is parsed by Gson into
 * NoticeListBean and its list is shown; other codes toast the msg, failures toast the message, and
 * stopLoading runs either way.
 */
package com.example.link.yuejiajia.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.home.bean.NoticeListBean;
import com.example.link.yuejiajia.home.contract.NoticeListContract;
import com.google.gson.Gson;

public class NoticeListPresenter extends NoticeListContract.Presenter {

    @Override
    public void getNoticeList(JSONObject params) {
        mModel.getNoticeList(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // Only code 1 passes; a reply with code 0 shows its msg and leaves
                        // showNoticeList uncalled.
                        if (ToastUtils.getCode(s) == 1) {
                            NoticeListBean bean = new Gson().fromJson(s, NoticeListBean.class);
                            mView.showNoticeList(bean.list);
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
