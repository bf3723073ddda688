package com.example.link.yuejiajia.mine.contract;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.base.BaseBean;
import com.example.link.yuejiajia.base.BaseModel;
import com.example.link.yuejiajia.base.BasePresenter;
import com.example.link.yuejiajia.base.BaseView;

import g.b.o;

public interface ProblemContract {
    interface ProblemApi {
        @o(a = "http://server.example/api/Problem/add")
        ab<String> submitProblem(@g.b.a_2 e_2 params);
    }

    abstract class Model extends BaseModel {
        public abstract ab<String> submitProblem(e_2 params);
    }

    abstract class Presenter extends BasePresenter<ProblemView, Model> {
        public abstract void submitProblem(e_2 params);
    }

    interface ProblemView extends BaseView {

        void showSubmitResult(BaseBean baseBean);
    }
}
