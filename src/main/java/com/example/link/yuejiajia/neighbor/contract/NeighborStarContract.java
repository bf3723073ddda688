package com.example.link.yuejiajia.neighbor.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.neighbor.bean.NeighborStarBean;

import g.b.a_2;
import g.b.o;

import java.util.List;

/**
 * Contract for the neighbor-star list. showStars receives the same ListBean type that
 * NeighborStarAdapter binds.
 */
public interface NeighborStarContract {
    //model层
    interface Api{
        //http请求接口
        @o(a = "http://server.example/api/neighbor/getStar")
        ab<String> getStar(@a_2 e_2 json);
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
        public abstract ab<String> getStar(e_2 json);
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        //远程获取邻里之星列表数据接口
        public abstract void getStar(e_2 params);
    }
}
