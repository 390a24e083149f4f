/*
 * OkHttp interceptor that logs each request line, passes the request on with chain.proceed, then
 * logs the status, message, URL and elapsed milliseconds.
 */
package com.fenvalix.zhuzhi.material.common.utils;

import android.util.Log;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 打印请求与响应行
 */
public class LogsInterceptor implements Interceptor {
    private static final String TAG = "LogsInterceptor";

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Log.d(TAG, "--> " + request.method() + " " + request.url());
        long start = System.currentTimeMillis();
        // If proceed throws, the IOException propagates and no response line is logged. The
        // measured time covers the whole rest of the chain.
        Response response = chain.proceed(request);
        Log.d(TAG, "<-- " + response.code() + " " + response.message() + " " + request.url()
                + " (" + (System.currentTimeMillis() - start) + "ms)");
        return response;
    }
}
