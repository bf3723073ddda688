/*
 * Defines the view, presenter, model and Retrofit API pieces for adding and reading contact info.
 * Each presenter method has a model method of the same name that returns the raw response as
 * Observable<String>, while the view receives parsed AddInfoBean or EditInfoBean payloads.
 * BasePresenter's type parameters bind the presenter to this View and Model.
 */
package com.example.link.yuejiajia.home.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.AddInfoBean;
import com.example.link.yuejiajia.home.bean.EditInfoBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EditInfoContract {

    interface View extends BaseView{
        void showAddInfo(AddInfoBean.ListBean data);
        void showEditInfo(EditInfoBean.ListBean data);
    }
    abstract class Presenter extends BasePresenter<EditInfoContract.View, Model>{
        public abstract void addInfo(JSONObject params);
        public abstract void getInfo(JSONObject params);
    }
    abstract class Model extends BaseModel{
        public abstract Observable<String> addInfo(JSONObject params);
        public abstract Observable<String> getInfo(JSONObject params);
    }


    /**
     * The absolute URLs on these POST annotations replace any Retrofit base URL, and each
     * JSONObject is sent as the whole request body.
     */
    interface Api{
        @POST("https://app.example/api/Contact/add")
        Observable<String> addInfo(@Body JSONObject params);
        @POST("https://app.example/api/Contact/index")
        Observable<String> getInfo(@Body JSONObject params);

    }
}
