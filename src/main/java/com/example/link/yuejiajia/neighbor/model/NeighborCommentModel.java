/*
 * Fetches a post's comments: getComment passes its JSON parameters to a Retrofit service built
 * from NeighborCommentContract.Api, and returns the raw reply string through the base model's
 * getObservable for NeighborCommentPresenter to parse.
 */
package com.example.link.yuejiajia.neighbor.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.neighbor.contract.NeighborCommentContract;

public class NeighborCommentModel extends NeighborCommentContract.Model {

    private final NeighborCommentContract.Api api = RetrofitClient.getRetrofit().create(NeighborCommentContract.Api.class);

    @Override
    public Observable<String> getComment(JSONObject params) {
        return getObservable(api.getComment(params));
    }
}
