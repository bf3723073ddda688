/*
 * Defines the pieces for fetching maintenance types to choose from. The presenter and the model
 * each declare getMaintainTypes, the model returns the raw response as Observable<String>, and the
 * view receives a list of SelectTypeBean.ListBean.
 */
package com.example.link.yuejiajia.home.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.SelectTypeBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface SelectTypeContract {

    interface View extends BaseView{
        void showSelectTypes(List<SelectTypeBean.ListBean> data);
    }
    abstract class Presenter extends BasePresenter<SelectTypeContract.View, Model>{
        public abstract void getMaintainTypes(JSONObject params);
    }
    abstract class Model extends BaseModel{
        public abstract Observable<String> getMaintainTypes(JSONObject params);
    }


    interface Api{
        @POST("https://app.example/api/Maintain/index")
        Observable<String> getMaintainTypes(@Body JSONObject params);

    }
}
