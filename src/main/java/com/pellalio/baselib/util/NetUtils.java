package com.pellalio.baselib.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Network state helpers. */
public class NetUtils {
    private static final int NETWORK_NONE = 0;
    private static final int NETWORK_MOBILE = 1;
    static final int NETWORK_WIFI = 2;

    /**
     * 0 when not connected, 2 on Wi-Fi (wired Ethernet counts as Wi-Fi, being unmetered too), and
     * 1 for any other connection such as mobile data.
     */
    public static int getNetWorkType(Context context) {
        if (context == null) {
            return NETWORK_NONE;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = null;
        try {
            info = cm == null ? null : cm.getActiveNetworkInfo();
        } catch (SecurityException e) {
            // Without ACCESS_NETWORK_STATE nothing is known; report no network.
        }
        if (info == null || !info.isConnected()) {
            return NETWORK_NONE;
        }
        int type = info.getType();
        return type == ConnectivityManager.TYPE_WIFI || type == ConnectivityManager.TYPE_ETHERNET ? NETWORK_WIFI : NETWORK_MOBILE;
    }
}
