package com.example.link.yuejiajia.neighbor.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.neighbor.bean.NeighborCommentBean;

import g.b.a_2;
import g.b.o;

import java.util.List;

/**
 * Groups the comment list request with its view, model and presenter. The model and presenter
 * methods mirror the Api method of the same name.
 */
public interface NeighborCommentContract {
    //model层
    interface Api{
        //http请求接口
        @o(a = "http://server.example/api/Comment/getComment")
        ab<String> getComment(@a_2 e_2 json);
    }

    //view层
    interface View extends BaseView{
        //显示评论列表数据
        void showComments(List<NeighborCommentBean.ListBean> data);
    }

    /**
     * Returns the response as a raw String. The View receives it as NeighborCommentBean.ListBean
     * items.
     */
    abstract class Model extends BaseModel{
        //远程获取评论列表数据接口
        public abstract ab<String> getComment(e_2 json);
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        //远程获取评论列表数据接口
        public abstract void getComment(e_2 params);
    }
}
