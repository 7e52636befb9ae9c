/*
 * Runs a WeChat login through LoginHelper from a real LoginActivity against the app's server and
 * blocks in waitUntil until the listener records an outcome. The listener appends a UserInfoBean
 * on success and the string fail or cancel otherwise, so the first entry of results is the whole
 * answer. An empty uid is the case the server refuses.
 */
package com.pellalio.sharelib.share;

import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.ui.activity.LoginActivity;
import com.pellalio.baselib.bean.LoginType;
import com.pellalio.baselib.bean.UserInfoBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** Third-party login through LoginHelper → Requester → HttpHelper, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginHelperTest {
    /**
     * Per-test list. Only its first entry is returned, so a later listener call would not change
     * the answer.
     */
    private final List<Object> results = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.freshInstall();
    }

    /** Logs in from a login screen with this third-party account; answers what the listener heard. */
    private Object login(String uid) {
        // A fresh LoginActivity is built on every call and handed to the helper.
        LoginHelper helper = new LoginHelper(Robolectric.buildActivity(LoginActivity.class).setup().get());
        helper.setLoginResultListener(new LoginHelper.LoginResultListener() {
            @Override public void onLoginSucceed(UserInfoBean bean) { results.add(bean); }
            @Override public void onLoginFail() { results.add("fail"); }
            @Override public void onLoginCancel() { results.add("cancel"); }
        });
        ShareUserInfo info = new ShareUserInfo();
        // Only the uid varies between the tests; the other fields are fixed sample data sent with
        // the request.
        info.externalUid = uid;
        info.externalName = "微信用户";
        info.token = "access-token";
        info.other = "union-" + uid;
        info.avatar = "/img/avatar-wx.png";
        info.gender = "1";
        helper.login(LoginType.WECHAT, info);
        TestSupport.waitUntil("login answer", () -> !results.isEmpty());
        return results.get(0);
    }

    @Test
    public void wechatAccountLogsIn() {
        UserInfoBean user = (UserInfoBean) login("wx-open-77");
        assertEquals("200", user.getApi_code());
        assertEquals("登录成功", user.getApi_msg());
    }

    /** A refused login tells the listener and shows the server's reason. */
    @Test
    public void refusedLoginFails() {
        // With an empty uid the listener must hear onLoginFail, and the server's reason must be
        // the latest toast.
        assertEquals("fail", login(""));
        assertEquals("授权信息不完整，请重新授权", ShadowToast.getTextOfLatestToast());
    }
}
