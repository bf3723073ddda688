package com.example.link.yuejiajia.home.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.NoticeListBean;

import g.b.a_2;
import g.b.o;

import java.util.List;

public interface NoticeListContract {
    interface View extends BaseView{
        void showNoticeList(List<NoticeListBean.ListBean> data);
    }
    abstract class Presenter extends BasePresenter<NoticeListContract.View, Model>{
        public abstract void getNoticeList(e_2 params);
    }
    abstract class Model extends BaseModel{
        public abstract ab<String> getNoticeList(e_2 params);
    }
    interface Api {
        /**
         * Separate from Index/index, whose HomeBean also carries a notice list.
         */
        @o(a = "https://app.example/api/Notice/index")
        ab<String> getNoticeList(@a_2 e_2 params);
    }
}
