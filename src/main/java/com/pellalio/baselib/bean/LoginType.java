/*
 * Names the five ways a user can log in.
 */
package com.pellalio.baselib.bean;

public enum LoginType {
    MOBILE, SINA, QQ, WECHAT, EMAIL
}
