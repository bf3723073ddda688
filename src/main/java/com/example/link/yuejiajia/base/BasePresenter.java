/*
 * Holds a presenter's view and model; screens call setVM first in initPresenter.
 */
package com.example.link.yuejiajia.base;

public abstract class BasePresenter<V extends BaseView, M extends BaseModel> {

    public V mView;
    public M mModel;

    public void setVM(V view, M model) {
        mView = view;
        mModel = model;
    }
}
