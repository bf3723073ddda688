/*
 * Groups the password-reset MVP pieces. The Retrofit interface posts JSON bodies and returns raw
 * string responses, the Model exposes the same two calls, and the Presenter takes the view's
 * params for each. The view receives a generic BaseBean for the password change and a SendSMSBean
 * for the code request.
 */
package com.example.link.yuejiajia.login.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.login.bean.SendSMSBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ForgetContract {
    interface ForgetApi {
        /**
         * Both endpoints return the body unparsed as an Observable<String>, so turning it into a
         * bean happens outside this interface.
         */
        @POST("https://server.example/api/User/updatepass")
        Observable<String> updatePassword(@Body JSONObject params);

        @POST("https://server.example/api/sms/send")
        Observable<String> sendSms(@Body JSONObject params);
    }

    abstract class Model extends BaseModel {
        public abstract Observable<String> updatePassword(JSONObject params);

        public abstract Observable<String> sendSms(JSONObject params);
    }

    interface ForgetView extends BaseView {
        void showUpdatePassResult(BaseBean baseBean);

        /**
         * Gets the same SendSMSBean shape the registration flow uses.
         */
        void showSendSmsResult(SendSMSBean result);
    }

    abstract class Presenter extends BasePresenter<ForgetView, Model> {
        public abstract void updatePassword(JSONObject params);

        public abstract void sendSms(JSONObject params);
    }
}
