/*
 * Wraps every response body in ProgressResponseBody so that reading it posts download progress;
 * the request goes on unchanged, and newBuilder carries over status and headers.
 */
package com.example.link.yuejiajia.c;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * 进度条Intercept
 */

public class ProgressInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        Response.Builder builder = response.newBuilder();
        builder.body(new ProgressResponseBody(response.body()));
        return builder.build();
    }
}
