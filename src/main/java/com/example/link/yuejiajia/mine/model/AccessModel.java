/*
 * Backs the access screen's model: a Retrofit proxy of AccessApi, built once per instance, makes
 * the request, and getMyAccess passes that call through the base model's getObservable.
 */
package com.example.link.yuejiajia.mine.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.mine.contract.AccessContract;

public class AccessModel extends AccessContract.Model {

    private final AccessContract.AccessApi api = RetrofitClient.getRetrofit().create(AccessContract.AccessApi.class);

    @Override
    public Observable<String> getMyAccess(JSONObject params) {
        return getObservable(api.getMyAccess(params));
    }
}
