package com.example.link.yuejiajia.login.model;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.login.contract.ForgetContract;

public class ForgetModel extends ForgetContract.Model {

    /**
     * Built once per model from the Retrofit instance RetrofitClient returns; both requests below
     * go through it.
     */
    private final ForgetContract.ForgetApi api = RetrofitClient.getRetrofit().create(ForgetContract.ForgetApi.class);

    @Override
    public ab<String> updatePassword(e_2 params) {
        return getObservable(api.updatePassword(params));
    }

    @Override
    public ab<String> sendSms(e_2 params) {
        return getObservable(api.sendSms(params));
    }
}
