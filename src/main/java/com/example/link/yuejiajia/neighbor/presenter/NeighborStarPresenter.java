/*
 * Loads who liked a post. The request is bound to the view's lifecycle, and a reply with code 1 is
 * parsed into NeighborStarBean with its list passed to showStars. Anything else is toasted, and
 * stopLoading follows on every path.
 */
package com.example.link.yuejiajia.neighbor.presenter;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.rx.BaseObserver;
import com.example.link.yuejiajia.rx.LifecycleTransformer;
import com.example.link.yuejiajia.neighbor.bean.NeighborStarBean;
import com.example.link.yuejiajia.e.ToastUtils;
import com.example.link.yuejiajia.neighbor.contract.NeighborStarContract;
import com.google.gson.Gson;

public class NeighborStarPresenter extends NeighborStarContract.Presenter {

    @Override
    public void getStar(JSONObject params) {
        mModel.getStar(params).compose(LifecycleTransformer.bind(mView))
                .subscribe(new BaseObserver<String>() {
                    @Override
                    protected void onSuccess(String s) {
                        // A reply that is not code 1 leaves the list as it was, since showStars is
                        // not called.
                        if (ToastUtils.getCode(s) == 1) {
                            NeighborStarBean bean = new Gson().fromJson(s, NeighborStarBean.class);
                            mView.showStars(bean.list);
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
