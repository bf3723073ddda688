/*
 * Sends password-reset and SMS-code requests: each method hands its JSON parameters to the
 * matching ForgetApi call and returns that call wrapped by the inherited getObservable.
 */
package com.example.link.yuejiajia.login.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.login.contract.ForgetContract;

public class ForgetModel extends ForgetContract.Model {

    /**
     * Retrofit builds this implementation of the interface once, when the model is constructed.
     */
    private final ForgetContract.ForgetApi api = RetrofitClient.getRetrofit().create(ForgetContract.ForgetApi.class);

    @Override
    public Observable<String> updatePassword(JSONObject params) {
        return getObservable(api.updatePassword(params));
    }

    @Override
    public Observable<String> sendSms(JSONObject params) {
        return getObservable(api.sendSms(params));
    }
}
