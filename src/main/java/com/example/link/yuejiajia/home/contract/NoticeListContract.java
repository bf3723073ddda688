/*
 * Defines the pieces for fetching notices. The presenter and the model each declare getNoticeList,
 * the model returns the raw response as Observable<String>, and the view receives a parsed list of
 * NoticeListBean.ListBean.
 */
package com.example.link.yuejiajia.home.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.NoticeListBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface NoticeListContract {
    interface View extends BaseView{
        void showNoticeList(List<NoticeListBean.ListBean> data);
    }
    abstract class Presenter extends BasePresenter<NoticeListContract.View, Model>{
        public abstract void getNoticeList(JSONObject params);
    }
    abstract class Model extends BaseModel{
        public abstract Observable<String> getNoticeList(JSONObject params);
    }
    interface Api {
        @POST("https://app.example/api/Notice/index")
        Observable<String> getNoticeList(@Body JSONObject params);
    }
}
