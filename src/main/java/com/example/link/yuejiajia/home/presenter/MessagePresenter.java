/*
 * Lists and deletes messages through mModel, composing LifecycleTransformer.bind(mView) onto each
 * stream before a BaseObserver subscribes. On a response code of 1, Gson parses the raw text
 * either into MessageListBean, whose list goes to showMessageList, or into BaseBean, which is
 * passed whole to showDeleteResult. Other codes toast the server's msg and failures toast the
 * observer's message, with stopLoading on every path.
 */
package com.example.link.yuejiajia.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.home.bean.MessageListBean;
import com.example.link.yuejiajia.home.contract.MessageContract;
import com.google.gson.Gson;

public class MessagePresenter extends MessageContract.Presenter {

    @Override
    public void getMessageList(JSONObject params) {
        mModel.getMessageList(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            // The list bean is built from the same string that getCode has already
                            // read.
                            MessageListBean bean = new Gson().fromJson(s, MessageListBean.class);
                            mView.showMessageList(bean.list);
                        } else
                            ToastUtils.showToast(ToastUtils.getMsg(s));
                        mView.stopLoading();
                    }

                    @Override
                    protected void onFailure(String s) {
                        // On failure the order is stopLoading, then the toast: the reverse of
                        // onSuccess, where the toast comes before stopLoading.
                        mView.stopLoading();
                        ToastUtils.showToast(s);
                    }
                });
    }

    @Override
    public void deleteMessage(JSONObject params) {
        mModel.deleteMessage(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            // A delete that returns any code but 1 calls no view method besides
                            // stopLoading; the user sees only the toasted msg.
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            mView.showDeleteResult(bean);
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
