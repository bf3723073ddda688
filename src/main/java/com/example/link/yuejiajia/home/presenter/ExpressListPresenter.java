/*
 * Loads the express list and a paged express view through mModel, binding each stream to mView
 * with LifecycleTransformer before subscribing. On a response code of 1 the same raw string is
 * parsed by Gson, into ExpressListBean for the list and ExpressDetailsBean for the page, and its
 * list is passed to showExpressList or showExpressPage. Other codes toast the returned msg, and
 * transport failures toast the BaseObserver message. stopLoading runs on every path.
 */
package com.example.link.yuejiajia.home.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.home.bean.ExpressDetailsBean;
import com.example.link.yuejiajia.home.bean.ExpressListBean;
import com.example.link.yuejiajia.home.contract.ExpressListContract;
import com.google.gson.Gson;

public class ExpressListPresenter extends ExpressListContract.Presenter {

    @Override
    public void getExpressList(JSONObject params) {
        mModel.getExpressList(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        if (ToastUtils.getCode(s) == 1) {
                            ExpressListBean bean = new Gson().fromJson(s, ExpressListBean.class);
                            mView.showExpressList(bean.list);
                        } else
                            ToastUtils.showToast(ToastUtils.getMsg(s));
                        mView.stopLoading();
                    }

                    @Override
                    protected void onFailure(String s) {
                        // Here stopLoading comes before the toast, the reverse of onSuccess; both
                        // paths clear loading.
                        mView.stopLoading();
                        ToastUtils.showToast(s);
                    }
                });
    }

    @Override
    public void getExpressListPage(JSONObject params) {
        mModel.getExpressListPage(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // The page reply is parsed into ExpressDetailsBean, not ExpressListBean,
                        // so its list type differs from getExpressList's; changing either bean
                        // changes what the view receives.
                        if (ToastUtils.getCode(s) == 1) {
                            ExpressDetailsBean bean = new Gson().fromJson(s, ExpressDetailsBean.class);
                            mView.showExpressPage(bean.list);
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
