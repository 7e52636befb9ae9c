/*
 * Stores the application context in a static field during onCreate, then sets up FileDownloader
 * with this application.
 */
package com.pellalio.baselib.base;

import android.app.Application;
import android.content.Context;

import com.liulishuo.filedownloader.FileDownloader;

/**
 * Gives the library's utilities, and FileDownloader, the application context.
 */
public class BaseApp extends Application {
    private static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        FileDownloader.setup(this);
    }

    /**
     * Returns null until this application's onCreate has run.
     */
    public static Context getContext() {
        return context;
    }
}
