package com.example.link.yuejiajia.mine.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.mine.bean.AccessBean;

import g.b.o;

import java.util.List;

public interface AccessContract {
    interface AccessApi {
        @o(a = "http://server.example/api/Access/myAccess")
        ab<String> getMyAccess(@g.b.a_2 e_2 params);
    }

    abstract class Model extends BaseModel {

        public abstract ab<String> getMyAccess(e_2 params);
    }

    abstract class Presenter extends BasePresenter<AccessView, Model> {
        public abstract void getMyAccess(e_2 params);
    }

    interface AccessView extends BaseView {
        void showAccessList(List<AccessBean.ListBean> lists);
    }
}
