// A stand-in for the Meiqia customer-service SDK (com.meiqia), which no registry serves here, written from the app's calls.
package com.meiqia.meiqiasdk.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.meiqia.meiqiasdk.activity.MQChatStandInActivity;

import java.util.HashMap;

/** Builds the Intent that opens the (stand-in) chat screen. */
public class MQIntentBuilder {
    private final Context context;
    private HashMap<String, String> clientInfo;

    public MQIntentBuilder(Context context) {
        this.context = context;
    }

    /** Details about the customer (name, phone, ...) shown to the service. */
    public MQIntentBuilder setClientInfo(HashMap<String, String> clientInfo) {
        this.clientInfo = clientInfo;
        return this;
    }

    public Intent build() {
        Intent intent = new Intent(context, MQChatStandInActivity.class);
        if (clientInfo != null) {
            intent.putExtra(MQChatStandInActivity.EXTRA_CLIENT_INFO, new HashMap<>(clientInfo));
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
