package com.example.link.yuejiajia.home.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.HomeBean;
import com.example.link.yuejiajia.home.bean.LockListBean;

import g.b.a_2;
import g.b.o;

import java.util.List;

public interface MainContract {

    interface View extends BaseView{
        void showHomeData(HomeBean.ListBean data);
        void showLockList(List<LockListBean.ListBean> data);
        void showResult(BaseBean data);
    }
    abstract class Presenter extends BasePresenter<MainContract.View, Model>{
        public abstract void getHomeData(e_2 params);
        public abstract void getLockList(e_2 params);
        /**
         * The View has no door-specific callback; showResult is the only generic outlet for this
         * outcome.
         */
        public abstract void openDoor(e_2 params);

    }
    abstract class Model extends BaseModel{
        public abstract ab<String> getHomeData(e_2 params);
        public abstract ab<String> getLockList(e_2 params);
        public abstract ab<String> openDoor(e_2 params);

    }
    /**
     * Every call targets an Index endpoint; turning the String result into HomeBean or
     * LockListBean happens outside this interface.
     */
    interface Api {
        @o(a = "https://app.example/api/Index/index")
        ab<String> getHomeData(@a_2 e_2 params);
        @o(a = "https://app.example/api/Index/getLock")
        ab<String> getLockList(@a_2 e_2 params);
        @o(a = "https://app.example/api/Index/openDoor")
        ab<String> openDoor(@a_2 e_2 params);
    }
}
