/*
 * Performs login: the model's Observable is bound to the view's lifecycle and subscribed; a reply
 * whose code is 1 is parsed into LoginBean and its list handed to showLoginResult, any other reply
 * has its message toasted, and loading stops on success and failure alike.
 */
package com.example.link.yuejiajia.login.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.login.bean.LoginBean;
import com.example.link.yuejiajia.login.contract.LoginContract;
import com.google.gson.Gson;

public class LoginPresenter extends LoginContract.Presenter {

    @Override
    public void login(JSONObject params) {
        mModel.login(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String str) {
                        if (ToastUtils.getCode(str) == 1) {
                            LoginBean bean = new Gson().fromJson(str, LoginBean.class);
                            // Only the bean's list field reaches the view, not the whole
                            // LoginBean.
                            mView.showLoginResult(bean.list);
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
