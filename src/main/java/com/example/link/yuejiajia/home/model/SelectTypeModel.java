/*
 * Has one request: getMaintainTypes passes its JSON params to the SelectTypeContract.Api proxy
 * built with the model and returns the call wrapped by the inherited getObservable.
 */
package com.example.link.yuejiajia.home.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.home.contract.SelectTypeContract;

public class SelectTypeModel extends SelectTypeContract.Model {

    private final SelectTypeContract.Api api = RetrofitClient.getRetrofit().create(SelectTypeContract.Api.class);

    @Override
    public Observable<String> getMaintainTypes(JSONObject params) {
        return getObservable(api.getMaintainTypes(params));
    }
}
