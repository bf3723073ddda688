/*
 * Defines the MVP pieces behind three server calls: fetching a neighbor detail, adding a comment
 * and liking. Each Api method posts a JSON body to an absolute URL and yields the undecoded
 * response String. Model repeats those signatures. The void Presenter methods leave each result to
 * its View callback: showDetail, showAddResult or showFabulousResult.
 */
package com.example.link.yuejiajia.neighbor.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.NeighborDetailsBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NeighborDetailsContract {
    //model层
    interface Api{
        //邻里详情
        @POST("https://server.example/api/neighbor/getDetail")
        Observable<String> getDetail(@Body JSONObject json);
        //提交评论
        @POST("https://server.example/api/Comment/add")
        Observable<String> add(@Body JSONObject json);
        //点赞
        @POST("https://server.example/api/Neighbor/fabulous")
        Observable<String> fabulous(@Body JSONObject json);

    }

    //view层
    interface View extends BaseView{
        //显示邻里详情界面
        void showDetail(NeighborDetailsBean.ListBean data);
        //显示提交评论结果
        void showAddResult(BaseBean bean);
        //显示点赞结果
        void showFabulousResult(BaseBean bean);
    }

    abstract class Model extends BaseModel{
        public abstract Observable<String> getDetail(JSONObject json);
        public abstract Observable<String> add(JSONObject json);
        /**
         * fabulous posts to the same endpoint as NeighborListContract.Api.fabulous.
         */
        public abstract Observable<String> fabulous(JSONObject json);
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        public abstract void getDetail(JSONObject params);
        public abstract void add(JSONObject params);
        public abstract void fabulous(JSONObject params);
    }
}
