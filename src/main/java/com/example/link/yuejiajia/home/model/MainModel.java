/*
 * Wraps the main screen's three requests: each method forwards its JSON params to the matching
 * MainContract.Api call and passes that call through the inherited getObservable, yielding the raw
 * response text as Observable<String>.
 */
package com.example.link.yuejiajia.home.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.home.contract.MainContract;

public class MainModel extends MainContract.Model {

    /**
     * Created along with the model, so every call on this instance goes through this one proxy.
     */
    private final MainContract.Api api = RetrofitClient.getRetrofit().create(MainContract.Api.class);

    @Override
    public Observable<String> getHomeData(JSONObject params) {
        return getObservable(api.getHomeData(params));
    }

    @Override
    public Observable<String> getLockList(JSONObject params) {
        return getObservable(api.getLockList(params));
    }

    @Override
    public Observable<String> openDoor(JSONObject params) {
        return getObservable(api.openDoor(params));
    }
}
