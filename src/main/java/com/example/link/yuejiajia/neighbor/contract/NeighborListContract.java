/*
 * Defines the MVP pieces for the neighbor post list: fetching posts, liking a post and deleting
 * one. Retrofit's Api posts each JSON body to an absolute URL and returns the raw response String,
 * and Model mirrors those three calls. Presenter's void methods hand results back through
 * View.showList, showFabulousResult and showDeleteResult. NeighborListAdapter binds the same
 * ListBean type that showList receives.
 */
package com.example.link.yuejiajia.neighbor.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.neighbor.bean.NeighborListBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface NeighborListContract {
    //model层
    interface Api{
        //邻里列表
        @POST("https://server.example/api/Neighbor/index")
        Observable<String> getList(@Body JSONObject json);
        //点赞
        @POST("https://server.example/api/Neighbor/fabulous")
        Observable<String> fabulous(@Body JSONObject json);
        //删除邻里动态
        @POST("https://server.example/api/Neighbor/del")
        Observable<String> delete(@Body JSONObject json);
    }

    //view层
    interface View extends BaseView{
        //显示邻里动态列表数据
        void showList(List<NeighborListBean.ListBean> data);
        //显示点赞结果
        void showFabulousResult(BaseBean bean);
        //显示删除结果
        void showDeleteResult(BaseBean bean);
    }

    abstract class Model extends BaseModel{
        //远程获取邻里列表数据接口
        public abstract Observable<String> getList(JSONObject json);
        //远程获取点赞结果接口
        public abstract Observable<String> fabulous(JSONObject json);
        //远程获取删除结果接口
        public abstract Observable<String> delete(JSONObject json);
    }

    /**
     * Each Presenter method pairs with the same-named Model method and with one View callback.
     * Adding an endpoint therefore means changing Api, Model, Presenter and View together.
     */
    abstract class Presenter extends BasePresenter<View, Model>{
        //远程获取邻里列表数据接口
        public abstract void getList(JSONObject params);
        //远程点赞接口
        public abstract void fabulous(JSONObject params);
        //远程删除邻里动态接口
        public abstract void delete(JSONObject params);
    }
}
