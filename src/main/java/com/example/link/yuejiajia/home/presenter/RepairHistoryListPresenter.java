/*
 * Loads repair history: getRepairHistory binds mModel's stream to mView through
 * LifecycleTransformer and subscribes a BaseObserver. For a response code of 1, Gson parses the
 * raw text into RepairHistoryBean and passes its list to showRepairHistory; otherwise the msg is
 * toasted, failures toast the message, and stopLoading always follows.
 */
package com.example.link.yuejiajia.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.home.bean.RepairHistoryBean;
import com.example.link.yuejiajia.home.contract.RepairHistoryListContract;
import com.google.gson.Gson;

public class RepairHistoryListPresenter extends RepairHistoryListContract.Presenter {

    @Override
    public void getRepairHistory(JSONObject params) {
        mModel.getRepairHistory(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            // If the list field is absent from the JSON, Gson leaves bean.list
                            // null and that null is passed on.
                            RepairHistoryBean bean = new Gson().fromJson(s, RepairHistoryBean.class);
                            mView.showRepairHistory(bean.list);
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
