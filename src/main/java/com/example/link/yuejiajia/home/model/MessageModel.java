/*
 * Wraps the message requests, listing and deleting, by forwarding each JSON params object to the
 * matching MessageContract.Api call and passing that call through the inherited getObservable,
 * which yields the raw response as Observable<String>.
 */
package com.example.link.yuejiajia.home.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.home.contract.MessageContract;

public class MessageModel extends MessageContract.Model {

    private final MessageContract.Api api = RetrofitClient.getRetrofit().create(MessageContract.Api.class);

    @Override
    public Observable<String> getMessageList(JSONObject params) {
        return getObservable(api.getMessageList(params));
    }

    @Override
    public Observable<String> deleteMessage(JSONObject params) {
        return getObservable(api.deleteMessage(params));
    }
}
