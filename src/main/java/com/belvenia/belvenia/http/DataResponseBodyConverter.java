/*
 * Parses a Retrofit response body with a Gson adapter, then checks the API code on the result. The
 * declared response type must extend BaseBean. A code of "598" calls the application's
 * token-invalid handler and then fails the request with a re-login message.
 */
package com.belvenia.belvenia.http;

import android.support.annotation.NonNull;
import android.util.Log;

import com.pellalio.baselib.base.BaseBean;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.reflect.TypeToken;
import com.belvenia.belvenia.base.MyApplication;

import java.io.IOException;
import java.lang.reflect.Type;

import okhttp3.ResponseBody;

import retrofit2.Converter;

class DataResponseBodyConverter<T> implements Converter<ResponseBody,T> {

    private final Gson gson;
    private final TypeAdapter<?> adapter;
    private final Type type;

    DataResponseBodyConverter(Gson gson, TypeAdapter<T> adapter, Type type) {
        this.gson = gson;
        this.adapter = adapter;
        this.type = type;
    }

    @Override
    public T convert(@NonNull ResponseBody value) throws IOException {

        String json = value.string();
        Log.e("HTTPJSON",json);
        T t;
        try {


            t = (T) this.adapter.fromJson(json);
            if (BaseBean.class.isAssignableFrom(TypeToken.get(type).getRawType())) {
                BaseBean baseBean = (BaseBean) t;
                // Only "598" fails here; "200", any other code and a null code all return the
                // parsed bean unchanged.
                if ("200".equals(baseBean.getApi_code())) {
                } else if (("598".equals(baseBean.getApi_code()))) {
                    MyApplication.onTokenInvalid();
                    throw new RuntimeException("账号过期，请重新登录");
                }
            } else {
                throw new RuntimeException("类型错误,需要继承BaseBean");
            }


            return t;
        } finally {
            // The body can be read only once, so it is consumed above as a string and closed here
            // even when parsing or a check throws.
            value.close();
        }
    }
}
