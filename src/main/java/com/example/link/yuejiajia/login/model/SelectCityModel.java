package com.example.link.yuejiajia.login.model;

import c.a.ab;

import com.a.a.e_2;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.login.contract.SelectCityContract;

public class SelectCityModel extends SelectCityContract.Model {

    /**
     * One proxy serves all three queries; each method forwards params unchanged, so the request
     * keys are set entirely by the caller.
     */
    private final SelectCityContract.SelectCityApi api = RetrofitClient.getRetrofit().create(SelectCityContract.SelectCityApi.class);

    @Override
    public ab<String> loadCities(e_2 params) {
        return getObservable(api.loadCities(params));
    }

    @Override
    public ab<String> loadEstates(e_2 params) {
        return getObservable(api.loadEstates(params));
    }

    @Override
    public ab<String> searchEstates(e_2 params) {
        return getObservable(api.searchEstates(params));
    }
}
