/*
 * Fetches who liked a post: getStar forwards its JSON parameters to a Retrofit service built from
 * NeighborStarContract.Api, and returns the raw reply string through getObservable for
 * NeighborStarPresenter to parse.
 */
package com.example.link.yuejiajia.neighbor.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.neighbor.contract.NeighborStarContract;

public class NeighborStarModel extends NeighborStarContract.Model {

    private final NeighborStarContract.Api api = RetrofitClient.getRetrofit().create(NeighborStarContract.Api.class);

    @Override
    public Observable<String> getStar(JSONObject params) {
        return getObservable(api.getStar(params));
    }
}
