/*
 * Base for models, giving every request the same threading so presenter callbacks can update views
 * directly.
 */
package com.example.link.yuejiajia.base;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public abstract class BaseModel {

    /**
     * The request runs on the io thread and its reply comes back on the main thread.
     */
    public Observable<String> getObservable(Observable<String> observable) {
        return observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
