/*
 * Lazily builds one OkHttpClient and one Retrofit service proxy and caches them in static fields.
 * Both getters are static synchronized on the class, so concurrent first calls still create one of
 * each; getInterfaces calls getInstance under the same reentrant lock, so the proxy reuses the
 * shared client.
 */
package com.belvenia.belvenia.http;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.util.UserConfig;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;

/**
 * The one OkHttp client of the app (Retrofit and Glide share it). Every request carries the stored
 * login token in the "token" header.
 */
public class OKHttpEngine {
    private static OkHttpClient client;
    private static HttpInterfaces interfaces;

    public static synchronized OkHttpClient getInstance() {
        if (client == null) {
            // 15 seconds to connect and 30 to read, applied to every call made through this
            // client.
            client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            // The token is read on each request, not when the client is built, so
                            // a new login takes effect without rebuilding; header replaces any
                            // token header already set.
                            Request request = chain.request().newBuilder()
                                    .header("token", UserConfig.getRequestToken())
                                    .build();
                            return chain.proceed(request);
                        }
                    })
                    .build();
        }
        return client;
    }

    public static synchronized HttpInterfaces getInterfaces() {
        if (interfaces == null) {
            // DataConverterFactory is the only converter added, and the RxJava 1 call adapter lets
            // HttpInterfaces methods return Observables.
            interfaces = new Retrofit.Builder()
                    .baseUrl(Constants.SERVER_HOST)
                    .client(getInstance())
                    .addConverterFactory(new DataConverterFactory())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(HttpInterfaces.class);
        }
        return interfaces;
    }
}
