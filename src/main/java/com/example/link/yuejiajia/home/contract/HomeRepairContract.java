/*
 * Defines the pieces for filing a repair: reading contacts, uploading photos one at a time or
 * several at once, and submitting the repair itself. Presenter and model methods share names, the
 * model hands back each raw response as Observable<String>, and the view has one callback per kind
 * of result. The upload calls take OkHttp multipart types instead of a JSONObject.
 */
package com.example.link.yuejiajia.home.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.EditInfoBean;
import com.example.link.yuejiajia.home.bean.ImageUploadBean;

import okhttp3.RequestBody;
import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;

import java.util.Map;

public interface HomeRepairContract {
    interface View extends BaseView{
        void showEditInfo(EditInfoBean.ListBean data);
        void showResult(BaseBean data);
        void showUploadedImages(ImageUploadBean.ListBean data);
        void showAddRepairResult(BaseBean data);
    }
    abstract class Presenter extends BasePresenter<HomeRepairContract.View, Model>{
        public abstract void getContactList(JSONObject params);
        public abstract void uploadRepairImage(MultipartBody.Part params);
        public abstract void uploadRepairImages(Map<String, RequestBody> params);
        public abstract void addRepair(JSONObject params);
    }
    abstract class Model extends BaseModel{
        public abstract Observable<String> getContactList(JSONObject params);
        public abstract Observable<String> uploadRepairImage(MultipartBody.Part params);
        public abstract Observable<String> uploadRepairImages(Map<String, RequestBody> params);
        public abstract Observable<String> addRepair(JSONObject params);
    }
    interface Api {
        @POST("https://app.example/api/Contact/index")
        Observable<String> getContactList(@Body JSONObject params);
        @Multipart
        @POST("https://app.example/api/Repair/upload")
        Observable<String> uploadRepairImage(@Part MultipartBody.Part file);
        /**
         * Each map key becomes a part name and each RequestBody becomes that part's content, so
         * one request can carry several files or fields.
         */
        @Multipart
        @POST("https://app.example/api/Repair/uploads")
        Observable<String>  uploadRepairImages(@PartMap Map<String, RequestBody> map);
        @POST("https://app.example/api/Repair/add")
        Observable<String> addRepair(@Body JSONObject params);
    }
}
