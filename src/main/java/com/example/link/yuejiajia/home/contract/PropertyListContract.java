/*
 * Defines the pieces for listing trade records and paying an order, with a PayWechatBean.ListBean
 * returned to the view for the payment step. Presenter and model share method names, and the model
 * returns raw responses as Observable<String>.
 */
package com.example.link.yuejiajia.home.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.PayWechatBean;
import com.example.link.yuejiajia.home.bean.PropertyListBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface PropertyListContract {

    interface View extends BaseView{
        void showPropertyList(List<PropertyListBean.ListBean> data);
        void showPayWechat(PayWechatBean.ListBean data);
    }
    abstract class Presenter extends BasePresenter<PropertyListContract.View, Model>{
        public abstract void getPropertyList(JSONObject params);
        public abstract void payOrder(JSONObject params);
    }
    abstract class Model extends BaseModel{
        public abstract Observable<String> getPropertyList(JSONObject params);
        public abstract Observable<String> payOrder(JSONObject params);
    }
    interface Api {
        @POST("https://app.example/api/Trade/index")
        Observable<String> getPropertyList(@Body JSONObject params);
        /**
         * Unlike getPropertyList, this posts to a payment endpoint rather than the trade one,
         * sending the order fields in the JSONObject body.
         */
        @POST("https://app.example/api/payment/payOrder")
        Observable<String> payOrder(@Body JSONObject params);
    }
}
