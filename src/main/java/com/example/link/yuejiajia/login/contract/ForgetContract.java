package com.example.link.yuejiajia.login.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.login.bean.SendSMSBean;

import g.b.o;

public interface ForgetContract {
    interface ForgetApi {
        @o(a = "http://server.example/api/User/updatepass")
        ab<String> updatePassword(@g.b.a_2 e_2 params);

        @o(a = "http://server.example/api/sms/send")
        ab<String> sendSms(@g.b.a_2 e_2 params);
    }

    abstract class Model extends BaseModel {
        public abstract ab<String> updatePassword(e_2 params);

        public abstract ab<String> sendSms(e_2 params);
    }

    interface ForgetView extends BaseView {
        void showUpdatePassResult(BaseBean baseBean);

        void showSendSmsResult(SendSMSBean result);
    }

    abstract class Presenter extends BasePresenter<ForgetView, Model> {
        public abstract void updatePassword(e_2 params);

        public abstract void sendSms(e_2 params);
    }
}
