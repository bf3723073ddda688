/*
 * Loads a post's comments for the view. The model's request is tied to the view's lifecycle. A
 * reply whose code is 1 is parsed with Gson and its list shown. Any other code, or a failed
 * request, is shown as a toast.
 */
package com.example.link.yuejiajia.neighbor.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.neighbor.bean.NeighborCommentBean;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.neighbor.contract.NeighborCommentContract;
import com.google.gson.Gson;

public class NeighborCommentPresenter extends NeighborCommentContract.Presenter {

    @Override
    public void getComment(JSONObject params) {
        mModel.getComment(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // Code 1 means success. For any other code the server's message is toasted
                        // and showComments is not called, so the list keeps what it had.
                        if (ToastUtils.getCode(s) == 1) {
                            NeighborCommentBean bean = new Gson().fromJson(s, NeighborCommentBean.class);
                            mView.showComments(bean.list);
                        } else
                            ToastUtils.showToast(ToastUtils.getMsg(s));
                        // This runs on both branches, so the view's loading state ends even when
                        // the server refuses.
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
