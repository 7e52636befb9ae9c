package com.belvenia.belvenia.base;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.pellalio.baselib.base.BaseApp;
import com.belvenia.belvenia.ui.activity.LoginActivity;
import com.belvenia.belvenia.util.UserConfig;

import java.util.ArrayList;
import java.util.List;

import stubs.outside.PushService;

/**
 * Opens both UserConfig stores and registers with the push service at start, keeps the open screens so that they can all be closed,
 * and sends the user back to login when the server says the token has expired.
 */
public class MyApplication extends BaseApp {
    public static MyApplication app;
    private static final List<Activity> activities = new ArrayList<>();

    @Override
    public void onCreate() {
        super.onCreate();
        app = this;
        UserConfig.init(this);
        com.pellalio.baselib.common.UserConfig.init(this);
        // The push service's client id, which MainActivity and LoginHelper send to the server
        PushService.initialize(this, new PushService.ClientIdListener() {
            @Override
            public void onReceiveClientId(String clientId) {
                com.pellalio.baselib.common.UserConfig.setGetuiId(clientId);
            }
        });
    }

    static void addActivity(Activity activity) {
        activities.add(activity);
    }

    static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    static void finishAll() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
    }

    /**
     * Called on the network thread for api_code "598". Parallel requests may each get it; only the
     * first, which still finds a token, logs out.
     */
    public static synchronized void onTokenInvalid() {
        if ("".equals(UserConfig.getRequestToken())) {
            return;
        }
        UserConfig.editor.clear();
        UserConfig.editor.commit();
        UserConfig.setRequestToken("");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                finishAll();
                Intent intent = new Intent(app, LoginActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                app.startActivity(intent);
            }
        });
    }
}
