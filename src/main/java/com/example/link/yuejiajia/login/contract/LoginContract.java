package com.example.link.yuejiajia.login.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.login.bean.LoginBean;

import g.b.o;

public interface LoginContract {
    interface LoginApi {
        @o(a = "http://server.example/api/Index/login")
        ab<String> login(@g.b.a_2 e_2 params);
    }

    abstract class Model extends BaseModel {
        public abstract ab<String> login(e_2 params);
    }

    interface LoginView extends BaseView {
        void showLoginResult(LoginBean.ListBean result);
    }

    abstract class Presenter extends BasePresenter<LoginView, Model> {
        public abstract void login(e_2 params);
    }
}
