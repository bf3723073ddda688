/*
 * Submits a problem report through the model and reports the outcome to the view. A reply whose
 * code is 1 is parsed by Gson into BaseBean for showSubmitResult, and other codes toast the server
 * message. Loading is stopped on success, on an error code and on failure alike.
 */
package com.example.link.yuejiajia.mine.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.mine.contract.ProblemContract;
import com.google.gson.Gson;

public class ProblemPresenter extends ProblemContract.Presenter {

    @Override
    public void submitProblem(JSONObject params) {
        mModel.submitProblem(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // getCode reads the code straight from the raw string, so Gson only runs
                        // for successful replies.
                        if (ToastUtils.getCode(s) == 1) {
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            mView.showSubmitResult(bean);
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
