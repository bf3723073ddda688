/*
 * Repair request model over one Retrofit proxy. It fetches contacts, uploads photos either as one
 * multipart part or as a map of named request bodies, and adds the repair; the base Model's
 * getObservable wraps each result.
 */
package com.example.link.yuejiajia.home.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.home.contract.HomeRepairContract;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import java.util.Map;

public class HomeRepairModel extends HomeRepairContract.Model {

    private final HomeRepairContract.Api api = RetrofitClient.getRetrofit().create(HomeRepairContract.Api.class);

    @Override
    public Observable<String> getContactList(JSONObject params) {
        return getObservable(api.getContactList(params));
    }

    @Override
    public Observable<String> uploadRepairImage(MultipartBody.Part params) {
        return getObservable(api.uploadRepairImage(params));
    }

    @Override
    public Observable<String> uploadRepairImages(Map<String, RequestBody> params) {
        return getObservable(api.uploadRepairImages(params));
    }

    @Override
    public Observable<String> addRepair(JSONObject params) {
        return getObservable(api.addRepair(params));
    }
}
