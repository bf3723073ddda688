package com.example.link.yuejiajia.neighbor.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.neighbor.bean.NeighborStarBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

/**
 * Contract for the list of users who liked a post. showStars receives the same ListBean type that
 * NeighborStarAdapter binds.
 */
public interface NeighborStarContract {
    //model层
    interface Api{
        //http请求接口
        @POST("https://server.example/api/neighbor/getStar")
        Observable<String> getStar(@Body JSONObject json);
    }

    //view层
    interface View extends BaseView{
        //显示邻里之星列表数据
        void showStars(List<NeighborStarBean.ListBean> data);
    }

    /**
     * Returns the raw String response of getStar.
     */
    abstract class Model extends BaseModel{
        //远程获取邻里之星列表数据接口
        public abstract Observable<String> getStar(JSONObject json);
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        //远程获取邻里之星列表数据接口
        public abstract void getStar(JSONObject params);
    }
}
