// Stand-in for the Weibo SDK, which no registry serves: the members that sharelib calls.
package com.sina.weibo.sdk.api;

public class WebpageObject extends BaseMediaObject {
    public String defaultText;
}
