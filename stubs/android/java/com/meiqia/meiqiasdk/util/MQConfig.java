// A stand-in for the Meiqia customer-service SDK (com.meiqia), which no registry serves here, written from the app's calls.
package com.meiqia.meiqiasdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.meiqia.core.callback.OnInitCallback;

import java.util.UUID;

/**
 * The Meiqia service can't be reached here, so init registers nothing and the app key is not
 * checked: it answers with a client id made on the device (random, kept in the app's preferences
 * so it stays the same).
 */
public final class MQConfig {
    private static final String PREFS = "meiqia_stand_in";
    private static final String KEY_CLIENT_ID = "client_id";

    private MQConfig() {
    }

    /** Calls back onSuccess on the main thread, as a network answer would arrive. */
    public static void init(Context context, String appKey, final OnInitCallback callback) {
        final String clientId = clientId(context);
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(clientId);
                }
            });
        }
    }

    /** This device's client id, made on first use. */
    public static String clientId(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        SharedPreferences prefs = app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String id = prefs.getString(KEY_CLIENT_ID, null);
        if (id == null) {
            id = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString(KEY_CLIENT_ID, id).apply();
        }
        return id;
    }
}
