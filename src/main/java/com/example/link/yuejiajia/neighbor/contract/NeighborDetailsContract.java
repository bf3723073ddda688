package com.example.link.yuejiajia.neighbor.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.NeighborDetailsBean;

import g.b.a_2;
import g.b.o;

/**
 * Contract for the post detail screen: load a post, add a comment and like it. Each call has a
 * matching model method, presenter method and View show method.
 */
public interface NeighborDetailsContract {
    //model层
    interface Api{
        //邻里详情
        @o(a = "http://server.example/api/neighbor/getDetail")
        ab<String> getDetail(@a_2 e_2 json);
        //提交评论
        @o(a = "http://server.example/api/Comment/add")
        ab<String> add(@a_2 e_2 json);
        //点赞
        @o(a = "http://server.example/api/Neighbor/fabulous")
        ab<String> fabulous(@a_2 e_2 json);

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

    /**
     * fabulous uses the same path as NeighborListContract, so liking from detail and from the list
     * hits one endpoint.
     */
    abstract class Model extends BaseModel{
        public abstract ab<String> getDetail(e_2 json);
        public abstract ab<String> add(e_2 json);
        public abstract ab<String> fabulous(e_2 json);
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        public abstract void getDetail(e_2 params);
        public abstract void add(e_2 params);
        public abstract void fabulous(e_2 params);
    }
}
