package com.belvenia.belvenia.base;

import com.belvenia.belvenia.http.HttpInterfaces;
import com.belvenia.belvenia.http.OKHttpEngine;

/**
 * Models reach the server through the one Retrofit proxy of HttpInterfaces.
 */
public class BaseModel {

    public HttpInterfaces getInterfaces() {
        return OKHttpEngine.getInterfaces();
    }
}
