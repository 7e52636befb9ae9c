/*
 * Static facade over one SharedPreferences file named UserConfig that stores the login token, user
 * profile JSON, network and push flags, per-type guide flags and a new-message flag. init must run
 * before any other method, because each one uses the sp field, which stays null until then. The
 * user profile is also cached in memory. updateUserInfo replaces that cache and writes its
 * fastjson form, and getUserInfo reads the stored JSON only while the cache is empty.
 */
package com.pellalio.baselib.common;

import android.content.Context;
import android.content.SharedPreferences;

import com.alibaba.fastjson.JSONObject;
import com.pellalio.baselib.bean.UserInfoBean;

public class UserConfig {
    public static final String SP_REQUEST_TOKEN = "request_token";
    public static final String SP_WANTU_TOKEN = "";
    public static final String SP_IS_FIRST_USE = "IsFirstUse";
    public static final String SP_ALLOW_NET = "is_allow_net";
    public static final String SP_ALLOW_NET_DOWNLOAD = "is_allow_net_download";
    public static final String SP_GETUI_ID = "getuiId";
    public static final String SP_PUSH_SWITCH = "is_push_on";
    public static final String SP_USER = "user";
    public static final String SP_VIP = "vip";
    private static SharedPreferences sp;
    private static UserInfoBean userInfo;

    /**
     * Only the first call opens the preferences; later calls, with any context, keep the existing
     * instance.
     */
    public static void init(Context context) {
        if (sp == null) {
            sp = context.getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
        }
    }

    /**
     * Defaults to true, so a fresh install counts as first use until setFirstUse(false) is stored.
     */
    public static boolean isFirstUse() {
        return sp.getBoolean(SP_IS_FIRST_USE, true);
    }

    public static void setFirstUse(boolean isFirstUse) {
        sp.edit().putBoolean(SP_IS_FIRST_USE, isFirstUse).apply();
    }

    public static void updateUserInfo(UserInfoBean user) {
        userInfo = user;
        // apply writes in the background, but the in-memory field is set first, so getUserInfo
        // returns the new user at once.
        sp.edit().putString(SP_USER, JSONObject.toJSONString(userInfo)).apply();
    }

    public static UserInfoBean getUserInfo() {
        if (userInfo == null) {
            String userStr = sp.getString(SP_USER, "");
            // With no stored user this returns an empty UserInfoBean, which is cached but not
            // written, so callers get a non-null object even before login.
            if (userStr.isEmpty()) {
                userInfo = new UserInfoBean();
            } else {
                userInfo = JSONObject.parseObject(userStr, UserInfoBean.class);
            }
        }
        return userInfo;
    }

    public static String getRequestToken() {
        return sp.getString(SP_REQUEST_TOKEN, "");
    }

    public static boolean isAllowNet() {
        return sp.getBoolean(SP_ALLOW_NET, false);
    }

    public static void setAllowNet(boolean allowNet) {
        // Uses commit, which writes synchronously on the calling thread, unlike the apply calls
        // elsewhere; its returned success flag is ignored.
        sp.edit().putBoolean(SP_ALLOW_NET, allowNet).commit();
    }

    public static boolean isAllowNetDownload() {
        return sp.getBoolean(SP_ALLOW_NET_DOWNLOAD, false);
    }

    public static void setAllowNetDownload(boolean allowNetDownload) {
        sp.edit().putBoolean(SP_ALLOW_NET_DOWNLOAD, allowNetDownload).apply();
    }

    public static void setRequestToken(String requestToken) {
        sp.edit().putString(SP_REQUEST_TOKEN, requestToken).apply();
    }

    /**
     * Logged in means any non-empty token is stored; the token's content is not checked.
     */
    public static boolean isLogined() {
        String spToken = sp.getString(SP_REQUEST_TOKEN, "");
        return !spToken.isEmpty();
    }


    public static String getSpWantuToken() {
        return sp.getString(SP_WANTU_TOKEN, "");
    }

    public static void setSpWantuToken(String token) {
        sp.edit().putString(SP_WANTU_TOKEN, token).apply();
    }

    public static String getGetuiId() {
        return sp.getString(SP_GETUI_ID, "");
    }

    public static void setGetuiId(String getuiId) {
        sp.edit().putString(SP_GETUI_ID, getuiId).apply();
    }

    public static boolean isPushOn() {
        // Push defaults to on when no value has been stored.
        return sp.getBoolean(SP_PUSH_SWITCH, true);
    }

    public static void setIsPushOn(boolean isOn) {
        sp.edit().putBoolean(SP_PUSH_SWITCH, isOn).apply();
    }

    /**
     * Each guide type has its own key, e.g. type 3 reads user_guide_3, which stays false until
     * setGuided(3) stores true.
     */
    public static boolean isGuided(int type) {
        return sp.getBoolean("user_guide_" + type, false);
    }

    public static void setGuided(int type) {
        sp.edit().putBoolean("user_guide_" + type, true).apply();
    }

    public static boolean hasNewMsg() {
        // The flag is false until setNewMsg(true) stores it, and it stays set until
        // setNewMsg(false) is called.
        return sp.getBoolean("new_msg", false);
    }

    public static void setNewMsg(boolean hasNewMsg) {
        sp.edit().putBoolean("new_msg", hasNewMsg).apply();
    }

}
