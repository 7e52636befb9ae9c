// Stand-in for the Weibo SDK, which no registry serves. Weibo itself can't be reached: a share
// is logged and kept as the last one sent, where a caller can read it back.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

public class WeiboShareSDK {
    public static SendMultiMessageToWeiboRequest lastRequest;

    public static IWeiboShareAPI createWeiboAPI(Context context, String appKey) {
        return new IWeiboShareAPI() {
            @Override
            public boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request) {
                lastRequest = request;
                Log.i("WeiboShareSDK", "share " + request.transaction + ": " + request.multiMessage.textObject.text);
                return true;
            }
        };
    }
}
