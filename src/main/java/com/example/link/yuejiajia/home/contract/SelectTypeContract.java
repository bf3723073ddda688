package com.example.link.yuejiajia.home.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.SelectTypeBean;

import g.b.a_2;
import g.b.o;

import java.util.List;

public interface SelectTypeContract {

    interface View extends BaseView{
        void showSelectTypes(List<SelectTypeBean.ListBean> data);
    }
    abstract class Presenter extends BasePresenter<SelectTypeContract.View, Model>{
        public abstract void getMaintainTypes(e_2 params);
    }
    abstract class Model extends BaseModel{
        public abstract ab<String> getMaintainTypes(e_2 params);
    }


    interface Api{
        /**
         * Types come from the Maintain endpoint, a root separate from the Repair calls.
         */
        @o(a = "https://app.example/api/Maintain/index")
        ab<String> getMaintainTypes(@a_2 e_2 params);

    }
}
