package com.example.link.yuejiajia.neighbor.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.neighbor.bean.NeighborListBean;

import g.b.a_2;
import g.b.o;

import java.util.List;

/**
 * Contract for the neighbor feed: list, like and delete. The View has one show method per call.
 */
public interface NeighborListContract {
    //model层
    interface Api{
        //邻里列表
        @o(a = "http://server.example/api/Neighbor/index")
        ab<String> getList(@a_2 e_2 json);
        //点赞
        @o(a = "http://server.example/api/Neighbor/fabulous")
        ab<String> fabulous(@a_2 e_2 json);
        //删除邻里动态
        @o(a = "http://server.example/api/Neighbor/del")
        ab<String> delete(@a_2 e_2 json);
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

    /**
     * Each model method returns the raw String response of the Api method with the same name. The
     * presenter methods take the request params.
     */
    abstract class Model extends BaseModel{
        //远程获取邻里列表数据接口
        public abstract ab<String> getList(e_2 json);
        //远程获取点赞结果接口
        public abstract ab<String> fabulous(e_2 json);
        //远程获取删除结果接口
        public abstract ab<String> delete(e_2 json);
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        //远程获取邻里列表数据接口
        public abstract void getList(e_2 params);
        //远程点赞接口
        public abstract void fabulous(e_2 params);
        //远程删除邻里动态接口
        public abstract void delete(e_2 params);
    }
}
