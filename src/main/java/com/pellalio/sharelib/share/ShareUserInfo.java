package com.pellalio.sharelib.share;

/** Third-party (WeChat) account info obtained on OAuth login. */
public class ShareUserInfo {
    public String externalUid;
    public String externalName;
    public String token;
    /** WeChat unionid */
    public String other;
    public String avatar;
    public String gender;
}
