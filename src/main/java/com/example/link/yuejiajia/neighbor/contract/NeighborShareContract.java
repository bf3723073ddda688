/*
 * Defines the MVP pieces for publishing a neighbor post: a multipart image upload and a JSON add
 * request, each sent to an absolute URL. Results return through View.showUploadResult, which
 * receives an ImageUploadBean.ListBean, and View.showAddResult.
 */
package com.example.link.yuejiajia.neighbor.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.ImageUploadBean;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;

import java.util.Map;

public interface NeighborShareContract {
    //model层
    interface Api{
        //图片上传
        @Multipart
        @POST("https://server.example/api/Repair/uploads")
        Observable<String> uploadImages(@PartMap Map<String, RequestBody> maps);
        //邻居添加
        @POST("https://server.example/api/Neighbor/add")
        Observable<String> add(@Body JSONObject json);
    }

    //view层
    interface View extends BaseView{
        //显示图片上传结果
        void showUploadResult(ImageUploadBean.ListBean bean);
        //显示邻居添加结果
        void showAddResult(BaseBean bean);
    }

    abstract class Model extends BaseModel{
        public abstract Observable<String> uploadImages(Map<String, RequestBody> requestBodyMap);
        public abstract Observable<String> add(JSONObject json);
    }

    abstract class Presenter extends BasePresenter<View, Model>{
        public abstract void uploadImages(Map<String, RequestBody> requestBodyMap);
        public abstract void add(JSONObject params);
    }
}
