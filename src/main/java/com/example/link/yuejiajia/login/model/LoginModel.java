/*
 * Sends the login request by passing the caller's JSON parameters to LoginApi.login and returning
 * the call wrapped by the inherited getObservable.
 */
package com.example.link.yuejiajia.login.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.login.contract.LoginContract;

public class LoginModel extends LoginContract.Model {

    private final LoginContract.LoginApi api = RetrofitClient.getRetrofit().create(LoginContract.LoginApi.class);

    @Override
    public Observable<String> login(JSONObject params) {
        return getObservable(api.login(params));
    }
}
