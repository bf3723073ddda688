/*
 * Declares the layers for submitting feedback. The Retrofit call posts the JSON body built in
 * ProblemActivity and yields the raw response string. The presenter returns nothing and passes the
 * outcome back through showSubmitResult.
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

public interface ProblemContract {
    interface ProblemApi {
        @POST("https://server.example/api/Problem/add")
        Observable<String> submitProblem(@Body JSONObject params);
    }

    abstract class Model extends BaseModel {
        public abstract Observable<String> submitProblem(JSONObject params);
    }

    abstract class Presenter extends BasePresenter<ProblemView, Model> {
        public abstract void submitProblem(JSONObject params);
    }

    interface ProblemView extends BaseView {

        void showSubmitResult(BaseBean baseBean);
    }
}
