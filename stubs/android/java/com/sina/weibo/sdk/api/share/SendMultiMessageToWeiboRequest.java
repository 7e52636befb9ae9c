// Stand-in for the Weibo SDK, which no registry serves: the members that sharelib calls.
package com.sina.weibo.sdk.api.share;

import com.sina.weibo.sdk.api.WeiboMultiMessage;

public class SendMultiMessageToWeiboRequest {
    public String transaction;
    public String packageName;
    public WeiboMultiMessage multiMessage;
}
