/*
 * Parcel model over a Retrofit proxy created when the instance is built. getExpressList and
 * getExpressListPage send the same JSON parameters through two API methods, and the base Model's
 * getObservable wraps both.
 */
package com.example.link.yuejiajia.home.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.home.contract.ExpressListContract;

public class ExpressListModel extends ExpressListContract.Model {

    private final ExpressListContract.Api api = RetrofitClient.getRetrofit().create(ExpressListContract.Api.class);

    @Override
    public Observable<String> getExpressList(JSONObject params) {
        return getObservable(api.getExpressList(params));
    }

    @Override
    public Observable<String> getExpressListPage(JSONObject params) {
        return getObservable(api.getExpressListPage(params));
    }
}
