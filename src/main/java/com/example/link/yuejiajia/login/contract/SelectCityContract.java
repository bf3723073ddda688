package com.example.link.yuejiajia.login.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.login.bean.SelectCityBean;
import com.example.link.yuejiajia.login.bean.SelectEstateBean;

import g.b.o;

import java.util.List;

public interface SelectCityContract {
    interface SelectCityApi {
        @o(a = "http://server.example/api/User/selFlats")
        ab<String> loadCities(@g.b.a_2 e_2 params);

        @o(a = "http://server.example/api/User/selFlats")
        ab<String> loadEstates(@g.b.a_2 e_2 params);

        @o(a = "http://server.example/api/User/searchFla")
        ab<String> searchEstates(@g.b.a_2 e_2 params);
    }

    abstract class Model extends BaseModel {
        public abstract ab<String> loadCities(e_2 params);

        public abstract ab<String> loadEstates(e_2 params);

        public abstract ab<String> searchEstates(e_2 params);
    }

    interface SelectCityView extends BaseView {
        void showCities(List<SelectCityBean.ListBean> cities);

        void showEstates(List<SelectEstateBean.ListBean> list);

        void showSearchResults(List<SelectEstateBean.ListBean> results);
    }

    abstract class Presenter extends BasePresenter<SelectCityView, Model> {
        public abstract void loadCities(e_2 params);

        public abstract void loadEstates(e_2 params);

        public abstract void searchEstates(e_2 params);
    }
}
