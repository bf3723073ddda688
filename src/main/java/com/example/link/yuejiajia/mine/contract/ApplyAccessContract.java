package com.example.link.yuejiajia.mine.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;

import g.b.o;

import java.util.List;

public interface ApplyAccessContract {
    interface ApplyAccessApi {
        @o(a = "http://server.example/api/access/index")
        ab<String> getApplyList(@g.b.a_2 e_2 params);
        @o(a = "http://server.example/api/Access/add")
        ab<String> addAccess(@g.b.a_2 e_2 params);
    }

    abstract class Model extends BaseModel {

        public abstract ab<String> getApplyList(e_2 params);

        public abstract ab<String> addAccess(e_2 params);
    }

    abstract class Presenter extends BasePresenter<ApplyAccessView, Model> {
        public abstract void getApplyList(e_2 params);
        public abstract void addAccess(e_2 params);
    }

    interface ApplyAccessView extends BaseView {
        void showApplyList(List<String> names);
        void showApplyResult(BaseBean baseBean);
    }
}
