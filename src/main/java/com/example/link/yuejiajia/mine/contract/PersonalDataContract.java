/*
 * Declares the layers for reading and saving a user's profile and for uploading an avatar. Each
 * API call yields the raw response string, and the model exposes the same Observable types. The
 * presenter's methods return nothing and report back through the three view callbacks, one per
 * call.
 */
package com.example.link.yuejiajia.mine.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.mine.bean.PersonalnfoBean;

import okhttp3.MultipartBody;

import retrofit2.http.Body;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface PersonalDataContract {
    interface PersonalDataApi {
        @POST("https://server.example/api/User/perfectInfo")
        Observable<String> savePersonalInfo(@Body JSONObject params);
        @Multipart
        @POST("https://server.example/api/User/upload")
        Observable<String> uploadAvatar(@Part MultipartBody.Part icon);
        @POST("https://server.example/api/User/personalData")
        Observable<String> getPersonalData(@Body JSONObject params);

    }

    abstract class Model extends BaseModel {
        public abstract Observable<String> savePersonalInfo(JSONObject params);

        public abstract Observable<String> uploadAvatar(MultipartBody.Part icon);

        public abstract Observable<String> getPersonalData(JSONObject params);
    }

    abstract class Presenter extends BasePresenter<PersonalDataView, Model> {
        public abstract void savePersonalInfo(JSONObject params);

        public abstract void uploadAvatar(MultipartBody.Part icon);
        public abstract void getPersonalData(JSONObject params);
    }

    interface PersonalDataView extends BaseView {
        void showSaveResult(BaseBean baseBean);

        void showUploadResult(BaseBean baseBean);
        void showPersonalData(PersonalnfoBean.ListBean listBean);
    }
}
