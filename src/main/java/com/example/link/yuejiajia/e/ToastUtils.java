/*
 * Static UI helpers that use the application context held by BaseApplication, so they work
 * anywhere once the application's onCreate has run. They cover short toasts, blank-field checks,
 * colour and dimension lookups, and Glide image loading, with every image address passed through
 * fullUrl first. The fastjson readers pull a reply's status, code or msg field from its raw JSON
 * text.
 */
package com.example.link.yuejiajia.e;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.example.link.yuejiajia.app.BaseApplication;
import com.example.link.yuejiajia.c.ApiUrls;
import com.example.link.yuejiajia.c.RetrofitClient;

import okhttp3.HttpUrl;

/**
 * Toasts, view and resource shortcuts, image loading and the readers of a reply's status fields.
 */
public class ToastUtils {

    public static void show(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(String msg) {
        show(msg);
    }

    /**
     * True when the field holds nothing but blanks.
     */
    public static boolean isEmpty(TextView view) {
        return TextUtils.isEmpty(view.getText().toString().trim());
    }

    public static void setVisibility(View view, int visibility) {
        view.setVisibility(visibility);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(BaseApplication.getContext(), colorRes);
    }

    public static int getDimension(int dimenRes) {
        // getDimension returns pixels for the current density, and the cast truncates, so 10.5 px
        // becomes 10.
        return (int) BaseApplication.getContext().getResources().getDimension(dimenRes);
    }

    public static void loadImage(Context context, ImageView view, String url) {
        Glide.with(context).load(fullUrl(url)).into(view);
    }

    public static void loadImageWithSize(Context context, ImageView view, String url, int size) {
        // override(size) asks Glide for a square image of size by size pixels.
        Glide.with(context).load(fullUrl(url)).override(size).into(view);
    }

    /**
     * A relative path goes under the base URL; with the app.base.url property set, that base also
     * takes the place of the scheme, host and port of a full address.
     */
    public static String fullUrl(String url) {
        HttpUrl full = HttpUrl.parse(url);
        // HttpUrl.parse returns null without an http or https scheme, so a path such as
        // images/a.png gets the base put in front as plain text; the joining slash must come from
        // one of the two. A full address goes through RetrofitClient.rebase.
        return full == null ? System.getProperty("app.base.url", ApiUrls.BASE_URL) + url : RetrofitClient.rebase(full).toString();
    }

    /**
     * "status" of a normal reply (1 is success).
     */
    public static int getCode(String json) {
        // getIntValue gives 0 when the field is absent, so a reply without status is not counted
        // as success.
        return JSON.parseObject(json).getIntValue("status");
    }

    /**
     * "code" of an SMS reply (SendSMSBean; 1 is success).
     */
    public static int getStatus(String json) {
        return JSON.parseObject(json).getIntValue("code");
    }

    public static String getMsg(String json) {
        return JSON.parseObject(json).getString("msg");
    }
}
