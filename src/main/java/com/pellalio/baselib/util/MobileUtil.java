/*
 * Shared eager singleton that reads device facts. getDEVICE_ID reads the Android ID from secure
 * settings and turns a missing context or a null result into an empty string.
 */
package com.pellalio.baselib.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Facts about the device.
 */
public class MobileUtil {
    /**
     * Created when the class loads, so getInstance needs no locking.
     */
    private static final MobileUtil instance = new MobileUtil();

    public static MobileUtil getInstance() {
        return instance;
    }

    /**
     * The device's Android id, "" without a context.
     */
    public String getDEVICE_ID(Context context) {
        if (context == null) {
            return "";
        }
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }
}
