/*
 * Revokes a repair request: revokeRepair binds mModel's stream to mView with LifecycleTransformer
 * and subscribes a BaseObserver. A response code of 1 is parsed by Gson into a BaseBean that is
 * passed whole to showRevokeResult; other codes toast the msg, failures toast the message, and
 * stopLoading runs in all cases.
 */
package com.example.link.yuejiajia.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.home.contract.RepairDetailsContract;
import com.google.gson.Gson;

public class RepairDetailsPresenter extends RepairDetailsContract.Presenter {

    @Override
    public void revokeRepair(JSONObject params) {
        mModel.revokeRepair(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // A rejected revoke, meaning any code but 1, surfaces only as the toast;
                        // showRevokeResult is not called.
                        if (ToastUtils.getCode(s) == 1) {
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            mView.showRevokeResult(bean);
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
