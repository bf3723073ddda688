/*
 * Runs the two requests of sharing a post. uploadImages sends image parts and hands the list
 * parsed from ImageUploadBean to the view; add sends the post and hands back the BaseBean. Both
 * are bound to the view's lifecycle and treat code 1 as success. Otherwise they toast the server's
 * message, or BaseObserver's message on a failed request, and they call stopLoading on every path.
 * The two calls are independent here, so any order between them is up to the caller.
 */
package com.example.link.yuejiajia.neighbor.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.home.bean.ImageUploadBean;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.neighbor.contract.NeighborShareContract;
import com.google.gson.Gson;

import okhttp3.RequestBody;

import java.util.Map;

public class NeighborSharePresenter extends NeighborShareContract.Presenter {

    @Override
    public void uploadImages(Map<String, RequestBody> maps) {
        // The map is passed on as given, so an empty map still sends a request.
        mModel.uploadImages(maps).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            ImageUploadBean bean = new Gson().fromJson(s, ImageUploadBean.class);
                            // Only the reply's list reaches the view; other fields of
                            // ImageUploadBean are dropped here.
                            mView.showUploadResult(bean.list);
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
    public void add(JSONObject params) {
        mModel.add(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            BaseBean bean = new Gson().fromJson(s, BaseBean.class);
                            mView.showAddResult(bean);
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
