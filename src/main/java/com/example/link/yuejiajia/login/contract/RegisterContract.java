package com.example.link.yuejiajia.login.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.login.bean.RegisterBean;
import com.example.link.yuejiajia.login.bean.SendSMSBean;

import g.b.o;

public interface RegisterContract {

    interface RegisterApi {
        @o(a = "http://server.example/api/User/register")
        ab<String> register(@g.b.a_2 e_2 params);

        @o(a = "http://server.example/api/sms/send")
        ab<String> sendSms(@g.b.a_2 e_2 params);
    }

    abstract class Model extends BaseModel {
        public abstract ab<String> register(e_2 params);

        public abstract ab<String> sendSms(e_2 params);
    }

    interface RegisterView extends BaseView {
        void showRegisterResult(RegisterBean result);

        void showSendSmsResult(SendSMSBean result);
    }

    abstract class Presenter extends BasePresenter<RegisterView, Model> {
        public abstract void register(e_2 params);

        public abstract void sendSms(e_2 params);
    }

}
