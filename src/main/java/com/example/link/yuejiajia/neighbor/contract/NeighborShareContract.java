package com.example.link.yuejiajia.neighbor.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.ImageUploadBean;

import e.ad;

import g.b.a_2;
import g.b.l;
import g.b.o;
import g.b.r;

import java.util.Map;

/**
 * Contract for posting a neighbor entry: upload images and add the post. The upload uses the
 * Repair uploads path.
 */
public interface NeighborShareContract {
    //model层
    interface Api{
        //图片上传
        @l
        @o(a = "http://server.example/api/Repair/uploads")
        ab<String> uploadImages(@r Map<String, ad> maps);
        //邻居添加
        @o(a = "http://server.example/api/Neighbor/add")
        ab<String> add(@a_2 e_2 json);
    }

    //view层
    interface View extends BaseView{
        //显示图片上传结果
        void showUploadResult(ImageUploadBean.ListBean bean);
        //显示邻居添加结果
        void showAddResult(BaseBean bean);
    }

    /**
     * uploadImages takes named parts keyed by String. add takes the same params type that the
     * other contracts use.
     */
    abstract class Model extends BaseModel{
        public abstract ab<String> uploadImages(Map<String, ad> requestBodyMap);
        public abstract ab<String> add(e_2 json);
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        public abstract void uploadImages(Map<String, ad> requestBodyMap);
        public abstract void add(e_2 params);
    }
}
