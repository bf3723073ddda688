/*
 * Defines the registration MVP contract, pairing a register call with an SMS-code call. Each
 * Retrofit method posts a JSON body and returns the raw response string, the Model repeats those
 * signatures, and the Presenter turns their results into the two view callbacks.
 */
package com.example.link.yuejiajia.login.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.login.bean.RegisterBean;
import com.example.link.yuejiajia.login.bean.SendSMSBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RegisterContract {

    interface RegisterApi {
        @POST("https://server.example/api/User/register")
        Observable<String> register(@Body JSONObject params);

        /**
         * Posts to the same path as ForgetContract's sendSms, so both flows share one SMS
         * endpoint.
         */
        @POST("https://server.example/api/sms/send")
        Observable<String> sendSms(@Body JSONObject params);
    }

    abstract class Model extends BaseModel {
        public abstract Observable<String> register(JSONObject params);

        public abstract Observable<String> sendSms(JSONObject params);
    }

    interface RegisterView extends BaseView {
        /**
         * Unlike login, the view receives the whole RegisterBean, status and msg included.
         */
        void showRegisterResult(RegisterBean result);

        void showSendSmsResult(SendSMSBean result);
    }

    abstract class Presenter extends BasePresenter<RegisterView, Model> {
        public abstract void register(JSONObject params);

        public abstract void sendSms(JSONObject params);
    }

}
