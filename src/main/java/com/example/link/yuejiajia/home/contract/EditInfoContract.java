package com.example.link.yuejiajia.home.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.AddInfoBean;
import com.example.link.yuejiajia.home.bean.EditInfoBean;

import g.b.a_2;
import g.b.o;

public interface EditInfoContract {

    interface View extends BaseView{
        void showAddInfo(AddInfoBean.ListBean data);
        /**
         * These overloads share a name; the compiler picks one by the bean type passed, so the two
         * bean types must stay distinct.
         */
        void showAddInfo(EditInfoBean.ListBean data);
    }
    abstract class Presenter extends BasePresenter<EditInfoContract.View, Model>{
        public abstract void addInfo(e_2 params);
        public abstract void getInfo(e_2 params);
    }
    abstract class Model extends BaseModel{
        public abstract ab<String> addInfo(e_2 params);
        public abstract ab<String> getInfo(e_2 params);
    }


    interface Api{
        @o(a = "https://app.example/api/Contact/add")
        ab<String> addInfo(@a_2 e_2 params);
        /**
         * Same endpoint as getContactList in HomeRepairContract.
         */
        @o(a = "https://app.example/api/Contact/index")
        ab<String> getInfo(@a_2 e_2 params);

    }
}
