/*
 * Defines the pieces for a message list and for deleting messages. Presenter and model share
 * method names, the model returns raw responses as Observable<String>, and the view gets either a
 * list of MessageListBean.ListBean or a BaseBean delete result.
 */
package com.example.link.yuejiajia.home.contract;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.MessageListBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

import java.util.List;

public interface MessageContract {
    interface View extends BaseView{
        void showMessageList(List<MessageListBean.ListBean> data);
        void showDeleteResult(BaseBean data);
    }
    abstract class Presenter extends BasePresenter<MessageContract.View, Model>{
        public abstract void getMessageList(JSONObject params);
        /**
         * The JSONObject is the whole request body, so it must hold whatever identifies the
         * message to delete.
         */
        public abstract void deleteMessage(JSONObject params);
    }
    abstract class Model extends BaseModel{
        public abstract Observable<String> getMessageList(JSONObject params);
        public abstract Observable<String> deleteMessage(JSONObject params);
    }
    interface Api {
        @POST("https://app.example/api/user_notice/index")
        Observable<String> getMessageList(@Body JSONObject params);
        @POST("https://app.example/api/user_notice/delete")
        Observable<String> deleteMessage(@Body JSONObject params);
    }
}
