/*
 * The base for the app's request observers: onNext forwards each value to onSuccess, and onError
 * turns the throwable into one user-facing string for onFailure. Subclasses never see a raw
 * exception.
 */
package com.example.link.yuejiajia.rx;

import java.io.IOException;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Hands a reply to onSuccess and any error, as a message the user can read, to onFailure.
 */
public abstract class BaseObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        // An HTTP error response yields a message with its status code, and any IOException yields
        // a connection-failure message.
        if (e instanceof HttpException) {
            onFailure("服务器错误(" + ((HttpException) e).code() + ")");
        } else if (e instanceof IOException) {
            onFailure("网络连接失败，请检查网络");
        } else {
            // String.valueOf turns a null message into the text "null" rather than passing null
            // on.
            onFailure(String.valueOf(e.getMessage()));
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onSuccess(T t);

    protected abstract void onFailure(String msg);
}
