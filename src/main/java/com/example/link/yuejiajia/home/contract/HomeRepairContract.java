package com.example.link.yuejiajia.home.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;
import com.example.link.yuejiajia.home.bean.EditInfoBean;
import com.example.link.yuejiajia.home.bean.ImageUploadBean;

import e.ad;
import e.y;

import g.b.a_2;
import g.b.l;
import g.b.o;
import g.b.q;
import g.b.r;

import java.util.Map;

public interface HomeRepairContract {
    interface View extends BaseView{
        void showEditInfo(EditInfoBean.ListBean data);
        void showResult(BaseBean data);
        void showUploadImageResult(ImageUploadBean.ListBean data);
        /**
         * showResult and showAddRepairResult both take BaseBean, so the type alone does not say
         * which outcome arrived.
         */
        void showAddRepairResult(BaseBean data);
    }
    abstract class Presenter extends BasePresenter<HomeRepairContract.View, Model>{
        public abstract void getContactList(e_2 params);
        /**
         * Uploads come in two shapes, one part or a keyed map, each with its own model and api
         * method.
         */
        public abstract void uploadRepairImage(y.b_2 params);
        public abstract void uploadRepairImages(Map<String, ad> params);
        public abstract void addRepair(e_2 params);
    }
    abstract class Model extends BaseModel{
        public abstract ab<String> getContactList(e_2 params);
        public abstract ab<String> uploadRepairImage(y.b_2 params);
        public abstract ab<String> uploadRepairImages(Map<String, ad> params);
        public abstract ab<String> addRepair(e_2 params);
    }
    interface Api {
        /**
         * Same contact endpoint as EditInfoContract.getInfo.
         */
        @o(a = "https://app.example/api/Contact/index")
        ab<String> getContactList(@a_2 e_2 params);
        /**
         * Single-part upload; the batch call below takes a map of parts and goes to the separate
         * "uploads" endpoint.
         */
        @l
        @o(a = "https://app.example/api/Repair/upload")
        ab<String> uploadRepairImage(@q y.b_2 file);
        @l
        @o(a = "https://app.example/api/Repair/uploads")
        ab<String>  uploadRepairImages(@r Map<String, ad> map);
        @o(a = "https://app.example/api/Repair/add")
        ab<String> addRepair(@a_2 e_2 params);
    }
}
