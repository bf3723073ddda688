/*
 * The network side of sharing a post. uploadImages sends a map of RequestBody parts and add sends
 * the post's JSON parameters, both to a Retrofit service made from NeighborShareContract.Api.
 * Replies come back as raw strings for NeighborSharePresenter.
 */
package com.example.link.yuejiajia.neighbor.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.neighbor.contract.NeighborShareContract;

import okhttp3.RequestBody;

import java.util.Map;

public class NeighborShareModel extends NeighborShareContract.Model {

    private final NeighborShareContract.Api api = RetrofitClient.getRetrofit().create(NeighborShareContract.Api.class);

    /**
     * The map goes to the service unchanged, so building each part is the caller's job.
     */
    @Override
    public Observable<String> uploadImages(Map<String, RequestBody> maps) {
        return getObservable(api.uploadImages(maps));
    }

    @Override
    public Observable<String> add(JSONObject params) {
        return getObservable(api.add(params));
    }
}
