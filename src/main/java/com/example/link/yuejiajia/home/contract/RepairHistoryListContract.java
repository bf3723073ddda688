/*
 * Defines the pieces for fetching repair history. The presenter and the model each declare
 * getRepairHistory, the model returns the raw response as Observable<String>, and the view
 * receives a list of RepairHistoryBean.ListBean.
 */
package com.example.link.yuejiajia.home.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.RepairHistoryBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface RepairHistoryListContract {
    interface View extends BaseView{
        void showRepairHistory(List<RepairHistoryBean.ListBean> data);
    }
    abstract class Presenter extends BasePresenter<RepairHistoryListContract.View, Model>{
        public abstract void getRepairHistory(JSONObject params);
    }
    abstract class Model extends BaseModel{
        public abstract Observable<String> getRepairHistory(JSONObject params);
    }
    interface Api {
        @POST("https://app.example/api/Repair/myRepqir")
        Observable<String> getRepairHistory(@Body JSONObject params);
    }
}
