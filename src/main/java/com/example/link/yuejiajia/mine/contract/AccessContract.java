/*
 * Declares the layers for fetching a user's access list. The Retrofit call posts a JSON body and
 * yields the raw response string, and the model exposes the same Observable. The presenter's
 * method returns nothing, so results reach the view only through showAccessList.
 */
package com.example.link.yuejiajia.mine.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.mine.bean.AccessBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface AccessContract {
    interface AccessApi {
        @POST("https://server.example/api/Access/myAccess")
        Observable<String> getMyAccess(@Body JSONObject params);
    }

    abstract class Model extends BaseModel {

        public abstract Observable<String> getMyAccess(JSONObject params);
    }

    abstract class Presenter extends BasePresenter<AccessView, Model> {
        public abstract void getMyAccess(JSONObject params);
    }

    interface AccessView extends BaseView {
        void showAccessList(List<AccessBean.ListBean> lists);
    }
}
