/*
 * Callbacks a presenter uses to start loading, stop it and show messages.
 */
package com.example.link.yuejiajia.base;

/**
 * What every screen shows for its presenter.
 */
public interface BaseView {

    void showLoading(String title);

    void stopLoading();

    void showTips(String msg);
}
