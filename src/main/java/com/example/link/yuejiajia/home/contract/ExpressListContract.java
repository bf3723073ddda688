package com.example.link.yuejiajia.home.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.ExpressDetailsBean;
import com.example.link.yuejiajia.home.bean.ExpressListBean;

import g.b.a_2;
import g.b.o;

import java.util.List;

public interface ExpressListContract {
    /**
     * showExpressList takes a whole list per call; showExpressDetails takes a single item.
     */
    interface View extends BaseView {
        void showExpressList(List<ExpressListBean.ListBean> list);
        void showExpressDetails(ExpressDetailsBean.ListBean data);
    }
    abstract class Presenter extends BasePresenter<View, Model>{
        public abstract void getExpressList(e_2 params);
        public abstract void getExpressListPage(e_2 params);
    }
    abstract class Model extends BaseModel{
        public abstract ab<String> getExpressList(e_2 params);
        public abstract ab<String> getExpressListPage(e_2 params);
    }
    interface Api {
        @o(a = "https://app.example/api/Express/index")
        ab<String> getExpressList(@a_2 e_2 params);
        /**
         * Same endpoint as getExpressList; the two differ only in the params the caller builds.
         */
        @o(a = "https://app.example/api/Express/index")
        ab<String> getExpressListPage(@a_2 e_2 params);
    }
}
