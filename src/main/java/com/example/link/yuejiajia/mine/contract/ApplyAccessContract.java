/*
 * Declares the layers for loading names that can be applied for and for submitting an application.
 * Both Retrofit calls post a JSON body and yield raw strings. The presenter methods return
 * nothing, so the names reach the view through showApplyList and the submit reply through
 * showApplyResult.
 */
package com.example.link.yuejiajia.mine.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface ApplyAccessContract {
    interface ApplyAccessApi {
        @POST("https://server.example/api/access/index")
        Observable<String> getApplyList(@Body JSONObject params);
        @POST("https://server.example/api/Access/add")
        Observable<String> addAccess(@Body JSONObject params);
    }

    abstract class Model extends BaseModel {

        public abstract Observable<String> getApplyList(JSONObject params);

        public abstract Observable<String> addAccess(JSONObject params);
    }

    abstract class Presenter extends BasePresenter<ApplyAccessView, Model> {
        public abstract void getApplyList(JSONObject params);
        public abstract void addAccess(JSONObject params);
    }

    interface ApplyAccessView extends BaseView {
        void showApplyList(List<String> names);
        void showApplyResult(BaseBean baseBean);
    }
}
