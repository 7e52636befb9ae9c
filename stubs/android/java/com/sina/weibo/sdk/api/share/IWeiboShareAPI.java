// Stand-in for the Weibo SDK, which no registry serves: the members that sharelib calls.
package com.sina.weibo.sdk.api.share;

import android.app.Activity;

public interface IWeiboShareAPI {
    boolean sendRequest(Activity activity, SendMultiMessageToWeiboRequest request);
}
