/*
 * Sends a mobile, email or third-party sign-in to the server's v1/users/oauth endpoint as a POST,
 * parsing the answer into UserInfoBean for the callback and returning the AsyncHttpClient from
 * HttpHelper.executePost.
 */
package com.pellalio.baselib.util;

import com.pellalio.baselib.bean.LoginType;
import com.pellalio.baselib.common.Constants;
import com.pellalio.baselib.bean.UserInfoBean;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

public class Requester {

    public static AsyncHttpClient login(LoginType loginType, String clientId, String oppId, String openName, String token, String pwd, String other, String iconUrl, String gender, HttpCallBack<UserInfoBean> callBack) {
        String type = null;
        // Maps the login type to the server's numeric code: mobile 1, Sina 2, QQ 3, WeChat 4,
        // email 6. Code 5 is never sent, and any other value leaves type null.
        switch (loginType) {
            case MOBILE:
                type = "1";
                break;
            case SINA:
                type = "2";
                break;
            case QQ:
                type = "3";
                break;
            case WECHAT:
                type = "4";
                break;
            case EMAIL:
                type = "6";
                break;
        }
        RequestParams params = new RequestParams();
        params.put("type", type);
        params.put("clientId", clientId);
        params.put("external_uid", oppId);
        params.put("external_name", openName);
        params.put("token", token);
        params.put("password", pwd);
        params.put("other", other);
        params.put("avatar", iconUrl);
        params.put("gender", gender);
        return HttpHelper.executePost(UserInfoBean.class, Constants.SERVER_HOST + "v1/users/oauth", params, callBack);
    }

}
