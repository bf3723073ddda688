/*
 * Sends registration and SMS-code requests: each method forwards its JSON parameters to the
 * RegisterApi endpoint of the same name and returns the Observable produced by getObservable.
 */
package com.example.link.yuejiajia.login.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.login.contract.RegisterContract;

public class RegisterModel extends RegisterContract.Model  {

    /**
     * Retrofit creates this interface implementation once per model instance.
     */
    private final RegisterContract.RegisterApi api = RetrofitClient.getRetrofit().create(RegisterContract.RegisterApi.class);

    @Override
    public Observable<String> register(JSONObject params) {
        return getObservable(api.register(params));
    }

    @Override
    public Observable<String> sendSms(JSONObject params) {
        return getObservable(api.sendSms(params));
    }
}
