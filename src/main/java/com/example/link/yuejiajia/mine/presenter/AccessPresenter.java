/*
 * Fetches the user's access list through the model and feeds it to the view. The reply arrives as
 * a raw JSON string. A code of 1 means success, and only then is the string parsed with Gson into
 * AccessBean; any other code shows the server's message instead.
 */
package com.example.link.yuejiajia.mine.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.mine.bean.AccessBean;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.mine.contract.AccessContract;
import com.google.gson.Gson;

public class AccessPresenter extends AccessContract.Presenter {

    @Override
    public void getMyAccess(JSONObject params) {
        mModel.getMyAccess(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            AccessBean bean = new Gson().fromJson(s, AccessBean.class);
                            mView.showAccessList(bean.list);
                        } else
                            ToastUtils.showToast(ToastUtils.getMsg(s));
                        // Runs for both codes, so the loading indicator the caller showed is
                        // closed once any reply arrives; onFailure closes it too.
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
