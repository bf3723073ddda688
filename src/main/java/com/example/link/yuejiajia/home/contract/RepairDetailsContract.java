package com.example.link.yuejiajia.home.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;

import g.b.a_2;
import g.b.o;

public interface RepairDetailsContract {
    interface View extends BaseView{
        void showRevokeResult(BaseBean base);
    }
    abstract class Presenter extends BasePresenter<RepairDetailsContract.View, Model>{
        public abstract void revokeRepair(e_2 params);
    }
    abstract class Model extends BaseModel{
        public abstract ab<String> revokeRepair(e_2 params);
    }
    interface Api {
        /**
         * Revoke reports back with a BaseBean through showRevokeResult; no repair data comes with
         * it.
         */
        @o(a = "https://app.example/api/Repair/revoke")
        ab<String> revokeRepair(@a_2 e_2 params);
    }
}
