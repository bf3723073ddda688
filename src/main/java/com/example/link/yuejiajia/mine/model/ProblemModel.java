/*
 * Sends a problem report: submitProblem forwards its params to a Retrofit proxy of ProblemApi,
 * created once per model, and returns the call through the base model's getObservable.
 */
package com.example.link.yuejiajia.mine.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.mine.contract.ProblemContract;

public class ProblemModel extends ProblemContract.Model {

    private final ProblemContract.ProblemApi api = RetrofitClient.getRetrofit().create(ProblemContract.ProblemApi.class);

    @Override
    public Observable<String> submitProblem(JSONObject params) {
        return getObservable(api.submitProblem(params));
    }
}
