/*
 * The network side of a post's detail screen. getDetail, add and fabulous each forward their JSON
 * parameters to the matching method of a Retrofit service, created once per model instance. Each
 * returns the reply as a raw string through the base model's getObservable. Parsing and error
 * handling are left to NeighborDetailsPresenter.
 */
package com.example.link.yuejiajia.neighbor.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.neighbor.contract.NeighborDetailsContract;

public class NeighborDetailsModel extends NeighborDetailsContract.Model {

    private final NeighborDetailsContract.Api api = RetrofitClient.getRetrofit().create(NeighborDetailsContract.Api.class);

    @Override
    public Observable<String> getDetail(JSONObject params) {
        return getObservable(api.getDetail(params));
    }

    @Override
    public Observable<String> add(JSONObject params) {
        return getObservable(api.add(params));
    }

    @Override
    public Observable<String> fabulous(JSONObject params) {
        return getObservable(api.fabulous(params));
    }
}
