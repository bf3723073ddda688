/*
 * Forwards the property list and payOrder requests, each taking a JSON params object, to the
 * PropertyListContract.Api proxy made when the model is built, and returns each call through the
 * inherited getObservable as raw response text.
 */
package com.example.link.yuejiajia.home.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.home.contract.PropertyListContract;

public class PropertyListModel extends PropertyListContract.Model {

    private final PropertyListContract.Api api = RetrofitClient.getRetrofit().create(PropertyListContract.Api.class);

    @Override
    public Observable<String> getPropertyList(JSONObject params) {
        return getObservable(api.getPropertyList(params));
    }

    @Override
    public Observable<String> payOrder(JSONObject params) {
        return getObservable(api.payOrder(params));
    }
}
