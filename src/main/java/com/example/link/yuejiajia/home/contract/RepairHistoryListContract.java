package com.example.link.yuejiajia.home.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.RepairHistoryBean;

import g.b.a_2;
import g.b.o;

import java.util.List;

public interface RepairHistoryListContract {
    interface View extends BaseView{
        void showRepairHistory(List<RepairHistoryBean.ListBean> data);
    }
    abstract class Presenter extends BasePresenter<RepairHistoryListContract.View, Model>{
        public abstract void getRepairHistory(e_2 params);
    }
    abstract class Model extends BaseModel{
        public abstract ab<String> getRepairHistory(e_2 params);
    }
    interface Api {
        /**
         * History is read from the Repair endpoints, the same root as add, upload and revoke.
         */
        @o(a = "https://app.example/api/Repair/myRepqir")
        ab<String> getRepairHistory(@a_2 e_2 params);
    }
}
