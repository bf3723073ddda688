/*
 * Defines the MVP pieces for loading comments. The Retrofit Api posts a JSON body and returns the
 * raw response as a String, and Model mirrors that call. Presenter starts it and returns nothing,
 * so results are delivered through View.showComments. The absolute URL in @POST overrides any
 * Retrofit base URL.
 */
package com.example.link.yuejiajia.neighbor.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.neighbor.bean.NeighborCommentBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface NeighborCommentContract {
    //model层
    interface Api{
        //http请求接口
        @POST("https://server.example/api/Comment/getComment")
        Observable<String> getComment(@Body JSONObject json);
    }

    //view层
    interface View extends BaseView{
        //显示评论列表数据
        void showComments(List<NeighborCommentBean.ListBean> data);
    }

    abstract class Model extends BaseModel{
        //远程获取评论列表数据接口
        public abstract Observable<String> getComment(JSONObject json);
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        //远程获取评论列表数据接口
        public abstract void getComment(JSONObject params);
    }
}
