package com.example.link.yuejiajia.home.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.MessageListBean;

import g.b.a_2;
import g.b.o;

import java.util.List;

public interface MessageContract {
    interface View extends BaseView{
        void showMessageList(List<MessageListBean.ListBean> data);
        /**
         * A delete reports back with a BaseBean, not an updated list.
         */
        void showDeleteResult(BaseBean data);
    }
    abstract class Presenter extends BasePresenter<MessageContract.View, Model>{
        public abstract void getMessageList(e_2 params);
        public abstract void deleteMessage(e_2 params);
    }
    abstract class Model extends BaseModel{
        public abstract ab<String> getMessageList(e_2 params);
        public abstract ab<String> deleteMessage(e_2 params);
    }
    /**
     * Both endpoints sit under user_notice, not the Notice path used for notice lists.
     */
    interface Api {
        @o(a = "https://app.example/api/user_notice/index")
        ab<String> getMessageList(@a_2 e_2 params);
        @o(a = "https://app.example/api/user_notice/delete")
        ab<String> deleteMessage(@a_2 e_2 params);
    }
}
