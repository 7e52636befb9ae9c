package com.pellalio.baselib.util;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.pellalio.baselib.base.BaseBean;

import java.nio.charset.Charset;

import cz.msebera.android.httpclient.Header;

/** Posts form requests with one shared AsyncHttpClient and parses the JSON answer with fastjson. */
public class HttpHelper {
    private static final String CODE_OK = "200";
    private static AsyncHttpClient client;

    private static synchronized AsyncHttpClient getClient() {
        if (client == null) {
            client = new AsyncHttpClient();
        }
        return client;
    }

    /**
     * Posts params to url and hands the answer, parsed into clazz, to callBack on the main thread:
     * api_code "200" goes to onSucceed, another code to onServerError, and a failed request or an
     * unparseable body to onNetError. Returns the client, which can cancel the request.
     */
    public static <T extends BaseBean> AsyncHttpClient executePost(final Class<T> clazz, String url, RequestParams params, final HttpCallBack<T> callBack) {
        AsyncHttpClient httpClient = getClient();
        httpClient.post(url, params, new AsyncHttpResponseHandler(Looper.getMainLooper()) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                T data = null;
                try {
                    if (responseBody != null) {
                        data = JSON.parseObject(new String(responseBody, Charset.forName("UTF-8")), clazz);
                    }
                } catch (Exception e) {
                    data = null;
                }
                if (callBack == null) {
                    return;
                }
                if (data == null) {
                    callBack.onNetError();
                } else if (CODE_OK.equals(data.getApi_code())) {
                    callBack.onSucceed(data);
                } else {
                    callBack.onServerError(data);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (callBack != null) {
                    callBack.onNetError();
                }
            }
        });
        return httpClient;
    }
}
