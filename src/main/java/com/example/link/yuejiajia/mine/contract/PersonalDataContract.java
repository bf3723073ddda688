package com.example.link.yuejiajia.mine.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.mine.bean.PersonalnfoBean;

import e.y;

import g.b.l;
import g.b.o;
import g.b.q;

public interface PersonalDataContract {
    interface PersonalDataApi {
        @o(a = "http://server.example/api/User/perfectInfo")
        ab<String> savePersonalInfo(@g.b.a_2 e_2 params);
        @l
        @o(a = "http://server.example/api/User/upload")
        ab<String> uploadAvatar(@q y.b_2 icon);
        @o(a = "http://server.example/api/User/personalData")
        ab<String> getPersonalData(@g.b.a_2 e_2 params);

    }

    abstract class Model extends BaseModel {
        public abstract ab<String> savePersonalInfo(e_2 params);

        public abstract ab<String> uploadAvatar(y.b_2 icon);

        public abstract ab<String> getPersonalData(e_2 params);
    }

    abstract class Presenter extends BasePresenter<PersonalDataView, Model> {
        public abstract void savePersonalInfo(e_2 params);

        public abstract void uploadAvatar(y.b_2 icon);
        public abstract void getPersonalData(e_2 params);
    }

    interface PersonalDataView extends BaseView {
        void showSaveResult(BaseBean baseBean);

        void showUploadResult(BaseBean baseBean);
        void showPersonalData(PersonalnfoBean.ListBean listBean);
    }
}
