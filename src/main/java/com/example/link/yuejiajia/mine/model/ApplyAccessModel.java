/*
 * Serves the apply-access screen: each method forwards its params to the matching call on a
 * Retrofit proxy of ApplyAccessApi, built once per instance, and hands that call to the base
 * model's getObservable.
 */
package com.example.link.yuejiajia.mine.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.mine.contract.ApplyAccessContract;

public class ApplyAccessModel extends ApplyAccessContract.Model {

    private final ApplyAccessContract.ApplyAccessApi api = RetrofitClient.getRetrofit().create(ApplyAccessContract.ApplyAccessApi.class);

    @Override
    public Observable<String> getApplyList(JSONObject params) {
        return getObservable(api.getApplyList(params));
    }

    @Override
    public Observable<String> addAccess(JSONObject params) {
        return getObservable(api.addAccess(params));
    }
}
