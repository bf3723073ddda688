/*
 * Fetches cities, estates and estate search results; each of the three methods forwards its JSON
 * parameters to the same-named SelectCityApi call and returns it through the inherited
 * getObservable, so a presenter gets an Observable of String to subscribe to.
 */
package com.example.link.yuejiajia.login.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.login.contract.SelectCityContract;

public class SelectCityModel extends SelectCityContract.Model {

    private final SelectCityContract.SelectCityApi api = RetrofitClient.getRetrofit().create(SelectCityContract.SelectCityApi.class);

    @Override
    public Observable<String> loadCities(JSONObject params) {
        return getObservable(api.loadCities(params));
    }

    @Override
    public Observable<String> loadEstates(JSONObject params) {
        return getObservable(api.loadEstates(params));
    }

    @Override
    public Observable<String> searchEstates(JSONObject params) {
        return getObservable(api.searchEstates(params));
    }
}
