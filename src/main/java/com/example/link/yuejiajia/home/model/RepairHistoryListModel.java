/*
 * Has one request: getRepairHistory passes its JSON params to the RepairHistoryListContract.Api
 * proxy built with the model and returns that call through the inherited getObservable as
 * Observable<String>.
 */
package com.example.link.yuejiajia.home.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.home.contract.RepairHistoryListContract;

public class RepairHistoryListModel extends RepairHistoryListContract.Model {

    private final RepairHistoryListContract.Api api = RetrofitClient.getRetrofit().create(RepairHistoryListContract.Api.class);

    @Override
    public Observable<String> getRepairHistory(JSONObject params) {
        return getObservable(api.getRepairHistory(params));
    }
}
