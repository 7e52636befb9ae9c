/*
 * Sends a third-party login to the backend through Requester.login, passing the push client id
 * from UserConfig and the external account details from ShareUserInfo. The result goes to one
 * optional LoginResultListener: success passes on the UserInfoBean, and both network and server
 * errors report onLoginFail.
 */
package com.pellalio.sharelib.share;

import com.pellalio.baselib.bean.LoginType;
import com.pellalio.baselib.bean.UserInfoBean;
import com.pellalio.baselib.common.UserConfig;
import com.pellalio.baselib.util.HttpCallBack;
import com.pellalio.baselib.util.Requester;

/**
 * 登录统一接入
 */
public class LoginHelper {
    private BaseShareActivity shareActivity;
    private LoginResultListener loginResultListener;

    public LoginHelper(BaseShareActivity shareActivity) {
        this.shareActivity = shareActivity;
    }

    /**
     * The listener field is read when the callback fires, not when login is called, so
     * setLoginResultListener may come after this call as long as it comes before the reply; with
     * no listener set, results are dropped.
     */
    public void login(final LoginType type, ShareUserInfo shareUserInfo) {
        Requester.login(type, UserConfig.getGetuiId(),
                shareUserInfo.externalUid, shareUserInfo.externalName, shareUserInfo.token,
                null, shareUserInfo.other, shareUserInfo.avatar, shareUserInfo.gender,
                new HttpCallBack<UserInfoBean>() {
                    @Override
                    public void onSucceed(UserInfoBean data) {
                        if (loginResultListener != null) {
                            loginResultListener.onLoginSucceed(data);
                        }
                    }

                    @Override
                    protected void onNetError() {
                        if (loginResultListener != null) {
                            loginResultListener.onLoginFail();
                        }
                        // The listener hears the failure first, and then HttpCallBack's own error
                        // handling runs.
                        super.onNetError();
                    }

                    @Override
                    protected void onServerError(UserInfoBean data) {
                        if (loginResultListener != null) {
                            loginResultListener.onLoginFail();
                        }
                        // A server error gets the same failure report as a network error, so the
                        // listener cannot tell the two apart.
                        super.onServerError(data);
                    }
                });
    }

    /**
     * Only one listener is kept; setting another replaces it, and passing null stops all reports.
     */
    public void setLoginResultListener(LoginResultListener loginResultListener) {
        this.loginResultListener = loginResultListener;
    }

    public void dismissDialog() {

    }

    public interface LoginResultListener {
        void onLoginSucceed(UserInfoBean bean);

        void onLoginFail();

        void onLoginCancel();
    }

}
