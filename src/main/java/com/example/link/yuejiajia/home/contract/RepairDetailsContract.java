/*
 * Defines the pieces for revoking a repair request. The presenter and the model each declare
 * revokeRepair, the model returns the raw response as Observable<String>, and the view gets the
 * outcome as a BaseBean with no payload type of its own.
 */
package com.example.link.yuejiajia.home.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface RepairDetailsContract {
    interface View extends BaseView{
        void showRevokeResult(BaseBean base);
    }
    abstract class Presenter extends BasePresenter<RepairDetailsContract.View, Model>{
        public abstract void revokeRepair(JSONObject params);
    }
    abstract class Model extends BaseModel{
        public abstract Observable<String> revokeRepair(JSONObject params);
    }
    interface Api {
        @POST("https://app.example/api/Repair/revoke")
        Observable<String> revokeRepair(@Body JSONObject params);
    }
}
