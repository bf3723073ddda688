/*
 * Defines the city and estate selection contract: the Retrofit interface posts JSON bodies to list
 * cities, list a city's estates and search by keyword. The Model mirrors those three calls, and
 * the Presenter routes each response to its own view callback. SelectEstateActivity implements
 * this view and drives loadEstates and searchEstates.
 */
package com.example.link.yuejiajia.login.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.login.bean.SelectCityBean;
import com.example.link.yuejiajia.login.bean.SelectEstateBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface SelectCityContract {
    interface SelectCityApi {
        /**
         * loadCities and loadEstates post to the same path, so only the request body tells them
         * apart; the estate screen sends flats_city for loadEstates.
         */
        @POST("https://server.example/api/User/selFlats")
        Observable<String> loadCities(@Body JSONObject params);

        @POST("https://server.example/api/User/selFlats")
        Observable<String> loadEstates(@Body JSONObject params);

        /**
         * The estate screen sends keyword together with flats_city, so search results stay within
         * one city.
         */
        @POST("https://server.example/api/User/searchFla")
        Observable<String> searchEstates(@Body JSONObject params);
    }

    abstract class Model extends BaseModel {
        public abstract Observable<String> loadCities(JSONObject params);

        public abstract Observable<String> loadEstates(JSONObject params);

        public abstract Observable<String> searchEstates(JSONObject params);
    }

    interface SelectCityView extends BaseView {
        void showCities(List<SelectCityBean.ListBean> cities);

        /**
         * Both estate callbacks take the same item type, so one adapter can show either list.
         */
        void showEstates(List<SelectEstateBean.ListBean> list);

        void showSearchResults(List<SelectEstateBean.ListBean> results);
    }

    abstract class Presenter extends BasePresenter<SelectCityView, Model> {
        public abstract void loadCities(JSONObject params);

        public abstract void loadEstates(JSONObject params);

        public abstract void searchEstates(JSONObject params);
    }
}
