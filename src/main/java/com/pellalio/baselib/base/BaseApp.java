package com.pellalio.baselib.base;

import android.app.Application;
import android.content.Context;

/**
 * Gives the library's utilities the application context.
 */
public class BaseApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
