/*
 * Holds one lazily created instance that starts the customer-service SDK and opens its chat
 * screen. initMeiQia must run before getClientId returns anything, because the id arrives only
 * through the asynchronous success callback.
 */
package com.belvenia.belvenia.util;

import android.content.Context;
import android.content.Intent;

import com.meiqia.core.callback.OnInitCallback;
import com.meiqia.meiqiasdk.util.MQConfig;
import com.meiqia.meiqiasdk.util.MQIntentBuilder;

import java.util.HashMap;

public class MeiQiaUtil {
    private static MeiQiaUtil util;


    /**
     * The outer null test skips the lock once the instance exists; the inner test stops two
     * threads that both passed the first check from each creating one.
     */
    public static MeiQiaUtil getInstance() {
        if (util == null)
            synchronized (MeiQiaUtil.class) {
                if (util == null)
                    util = new MeiQiaUtil();
            }
        return util;
    }

    public String getClientId() {
        return clientId;
    }

    private String clientId;

    public void initMeiQia(Context context,String appKey){
        MQConfig.init(context, appKey, new OnInitCallback() {
            @Override
            public void onSuccess(String clientId) {
                // Runs after init completes; until then, or when onFailure fires instead, clientId
                // keeps its previous value, which is null at first.
                MeiQiaUtil.this.clientId = clientId;
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    public void startConversation(Context context, HashMap<String, String> clientInfo) {
        Intent intent = new MQIntentBuilder(context).setClientInfo(clientInfo).build();
        context.startActivity(intent);
    }


}
