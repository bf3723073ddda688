/*
 * Defines the pieces for loading express items, either as one full list or as a page with its
 * paging counts. Presenter and model methods share names, the model returns the raw response as
 * Observable<String>, and the view gets parsed beans.
 */
package com.example.link.yuejiajia.home.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.ExpressDetailsBean;
import com.example.link.yuejiajia.home.bean.ExpressListBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface ExpressListContract {
    /**
     * showExpressList takes a whole list per call; showExpressPage takes one page (its rows and
     * paging counts).
     */
    interface View extends BaseView {
        void showExpressList(List<ExpressListBean.ListBean> list);
        void showExpressPage(ExpressDetailsBean.ListBean data);
    }
    abstract class Presenter extends BasePresenter<View, Model>{
        public abstract void getExpressList(JSONObject params);
        public abstract void getExpressListPage(JSONObject params);
    }
    abstract class Model extends BaseModel{
        public abstract Observable<String> getExpressList(JSONObject params);
        public abstract Observable<String> getExpressListPage(JSONObject params);
    }
    /**
     * Both methods post to the same endpoint, so any difference between a full list and a page has
     * to come from the request body and from which view method the result is handed to.
     */
    interface Api {
        @POST("https://app.example/api/Express/index")
        Observable<String> getExpressList(@Body JSONObject params);
        @POST("https://app.example/api/Express/index")
        Observable<String> getExpressListPage(@Body JSONObject params);
    }
}
