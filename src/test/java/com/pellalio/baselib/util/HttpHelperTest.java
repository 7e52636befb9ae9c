/*
 * Drives HttpCallBack's two error paths. The first is a POST through HttpHelper to a local port
 * where nothing listens, which must end in onNetError and the general network-error toast. The
 * second is a direct onServerError call with an empty UserInfoBean. The callback records which
 * hook ran and still calls super, so the toast that is checked comes from the base class.
 */
package com.pellalio.baselib.util;

import com.belvenia.belvenia.TestSupport;
import com.loopj.android.http.RequestParams;
import com.pellalio.baselib.bean.UserInfoBean;
import com.pellalio.baselib.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;

/** HttpCallBack's error paths as HttpHelper reaches them. */
@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    @Test
    public void errorsTellTheUser() throws Exception {
        TestSupport.freshInstall();
        final List<String> calls = new ArrayList<>();
        HttpCallBack<UserInfoBean> callBack = new HttpCallBack<UserInfoBean>() {
            @Override public void onSucceed(UserInfoBean data) { calls.add("ok"); }
            @Override protected void onNetError() { calls.add("net"); super.onNetError(); }
        };
        int closed;
        // Port 0 asks the OS for a free port. Closing the socket at once leaves that port unbound,
        // so the request is refused quickly instead of timing out.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        HttpHelper.executePost(UserInfoBean.class, "http://127.0.0.1:" + closed + "/v1/users/oauth", new RequestParams(), callBack);
        TestSupport.waitUntil("failed request", () -> !calls.isEmpty());
        assertEquals("[net]", calls.toString());
        assertEquals(Constants.MSG_NET_ERROR, ShadowToast.getTextOfLatestToast());

        // A refusal with no message of its own falls back to the general one.
        ShadowToast.reset();
        callBack.onServerError(new UserInfoBean());
        assertEquals(Constants.MSG_NET_ERROR, ShadowToast.getTextOfLatestToast());
    }
}
