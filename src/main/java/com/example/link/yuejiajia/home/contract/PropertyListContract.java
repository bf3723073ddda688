package com.example.link.yuejiajia.home.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.PayWechatBean;
import com.example.link.yuejiajia.home.bean.PropertyListBean;

import g.b.a_2;
import g.b.o;

import java.util.List;

public interface PropertyListContract {

    interface View extends BaseView{
        void showPropertyList(List<PropertyListBean.ListBean> data);
        /**
         * The pay result arrives as PayWechatBean.ListBean, a different type from the list items.
         */
        void showPayWechat(PayWechatBean.ListBean data);
    }
    abstract class Presenter extends BasePresenter<PropertyListContract.View, Model>{
        public abstract void getPropertyList(e_2 params);
        public abstract void payOrder(e_2 params);
    }
    abstract class Model extends BaseModel{
        public abstract ab<String> getPropertyList(e_2 params);
        public abstract ab<String> payOrder(e_2 params);
    }
    interface Api {
        @o(a = "https://app.example/api/Trade/index")
        ab<String> getPropertyList(@a_2 e_2 params);
        /**
         * Payment lives under payment, not Trade; listing and paying use different endpoint roots.
         */
        @o(a = "https://app.example/api/payment/payOrder")
        ab<String> payOrder(@a_2 e_2 params);
    }
}
