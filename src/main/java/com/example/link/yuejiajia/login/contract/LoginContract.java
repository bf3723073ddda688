/*
 * Defines the login MVP contract: the Retrofit call posts the credentials as a JSON body and
 * yields the raw response string, the Model mirrors that call, and the Presenter's login ends by
 * handing the view a single user record.
 */
package com.example.link.yuejiajia.login.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.login.bean.LoginBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginContract {
    interface LoginApi {
        @POST("https://server.example/api/Index/login")
        Observable<String> login(@Body JSONObject params);
    }

    abstract class Model extends BaseModel {
        public abstract Observable<String> login(JSONObject params);
    }

    interface LoginView extends BaseView {
        /**
         * The view receives only the inner ListBean, not the whole LoginBean with its status and
         * msg.
         */
        void showLoginResult(LoginBean.ListBean result);
    }

    abstract class Presenter extends BasePresenter<LoginView, Model> {
        public abstract void login(JSONObject params);
    }
}
