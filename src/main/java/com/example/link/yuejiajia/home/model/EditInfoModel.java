/*
 * Contact model. A Retrofit proxy for EditInfoContract.Api is created once per instance, and
 * addInfo and getInfo each pass the call's observable through getObservable from the contract's
 * Model base.
 */
package com.example.link.yuejiajia.home.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.home.contract.EditInfoContract;

public class EditInfoModel extends EditInfoContract.Model {

    private final EditInfoContract.Api api = RetrofitClient.getRetrofit().create(EditInfoContract.Api.class);

    @Override
    public Observable<String> addInfo(JSONObject params) {
        return getObservable(api.addInfo(params));
    }

    @Override
    public Observable<String> getInfo(JSONObject params) {
        return getObservable(api.getInfo(params));
    }
}
