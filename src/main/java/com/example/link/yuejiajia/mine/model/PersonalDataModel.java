/*
 * Backs the personal data screen with three requests: saving the profile, uploading an avatar and
 * fetching the profile. Each is forwarded to a Retrofit proxy of PersonalDataApi and returned
 * through the base model's getObservable.
 */
package com.example.link.yuejiajia.mine.model;

import io.reactivex.Observable;

import com.alibaba.fastjson.JSONObject;
import com.example.link.yuejiajia.c.RetrofitClient;
import com.example.link.yuejiajia.mine.contract.PersonalDataContract;

import okhttp3.MultipartBody;

public class PersonalDataModel extends PersonalDataContract.Model {

    private final PersonalDataContract.PersonalDataApi api = RetrofitClient.getRetrofit().create(PersonalDataContract.PersonalDataApi.class);

    @Override
    public Observable<String> savePersonalInfo(JSONObject params) {
        return getObservable(api.savePersonalInfo(params));
    }

    @Override
    public Observable<String> uploadAvatar(MultipartBody.Part icon) {
        return getObservable(api.uploadAvatar(icon));
    }

    @Override
    public Observable<String> getPersonalData(JSONObject params) {
        return getObservable(api.getPersonalData(params));
    }
}
