/*
 * Defines the pieces for the home screen: fetching home data, listing locks and opening a door.
 * Presenter and model methods share names, and the model returns raw responses as
 * Observable<String>. The view gets a HomeBean.ListBean, a list of LockListBean.ListBean, or a
 * plain BaseBean result.
 */
package com.example.link.yuejiajia.home.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.HomeBean;
import com.example.link.yuejiajia.home.bean.LockListBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface MainContract {

    interface View extends BaseView{
        void showHomeData(HomeBean.ListBean data);
        void showLockList(List<LockListBean.ListBean> data);
        void showResult(BaseBean data);
    }
    abstract class Presenter extends BasePresenter<MainContract.View, Model>{
        public abstract void getHomeData(JSONObject params);
        public abstract void getLockList(JSONObject params);
        public abstract void openDoor(JSONObject params);

    }
    abstract class Model extends BaseModel{
        public abstract Observable<String> getHomeData(JSONObject params);
        public abstract Observable<String> getLockList(JSONObject params);
        public abstract Observable<String> openDoor(JSONObject params);

    }
    /**
     * Each call posts its JSONObject as the body to an absolute URL, which Retrofit uses in place
     * of any base URL.
     */
    interface Api {
        @POST("https://app.example/api/Index/index")
        Observable<String> getHomeData(@Body JSONObject params);
        @POST("https://app.example/api/Index/getLock")
        Observable<String> getLockList(@Body JSONObject params);
        @POST("https://app.example/api/Index/openDoor")
        Observable<String> openDoor(@Body JSONObject params);
    }
}
