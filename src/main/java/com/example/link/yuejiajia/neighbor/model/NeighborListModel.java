/*
 * The network side of the post list. getList, fabulous and delete each hand their JSON parameters
 * to the matching method of a Retrofit service, built from NeighborListContract.Api when the model
 * is created. Each returns the raw reply string through getObservable, and NeighborListPresenter
 * parses it.
 */
package com.example.link.yuejiajia.neighbor.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.neighbor.contract.NeighborListContract;

public class NeighborListModel extends NeighborListContract.Model {

    private final NeighborListContract.Api api = RetrofitClient.getRetrofit().create(NeighborListContract.Api.class);

    @Override
    public Observable<String> getList(JSONObject params) {
        return getObservable(api.getList(params));
    }

    @Override
    public Observable<String> fabulous(JSONObject params) {
        return getObservable(api.fabulous(params));
    }

    @Override
    public Observable<String> delete(JSONObject params) {
        return getObservable(api.delete(params));
    }
}
