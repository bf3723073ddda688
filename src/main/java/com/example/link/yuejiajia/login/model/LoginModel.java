package com.example.link.yuejiajia.login.model;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.login.contract.LoginContract;

public class LoginModel extends LoginContract.Model {

    /**
     * The login proxy is created once per model; params reach the endpoint unchanged through
     * getObservable.
     */
    private final LoginContract.LoginApi api = RetrofitClient.getRetrofit().create(LoginContract.LoginApi.class);

    @Override
    public ab<String> login(e_2 params) {
        return getObservable(api.login(params));
    }
}
