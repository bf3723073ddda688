/*
 * Has one request: revokeRepair forwards its JSON params to the RepairDetailsContract.Api proxy
 * created with the model and returns the call through the inherited getObservable.
 */
package com.example.link.yuejiajia.home.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.home.contract.RepairDetailsContract;

public class RepairDetailsModel extends RepairDetailsContract.Model {

    private final RepairDetailsContract.Api api = RetrofitClient.getRetrofit().create(RepairDetailsContract.Api.class);

    @Override
    public Observable<String> revokeRepair(JSONObject params) {
        return getObservable(api.revokeRepair(params));
    }
}
