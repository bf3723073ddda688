/*
 * Has a single request: getNoticeList forwards its JSON params to the NoticeListContract.Api proxy
 * created with the model and wraps the call through the inherited getObservable.
 */
package com.example.link.yuejiajia.home.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.home.contract.NoticeListContract;

public class NoticeListModel extends NoticeListContract.Model {

    private final NoticeListContract.Api api = RetrofitClient.getRetrofit().create(NoticeListContract.Api.class);

    @Override
    public Observable<String> getNoticeList(JSONObject params) {
        return getObservable(api.getNoticeList(params));
    }
}
