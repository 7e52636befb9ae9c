/*
 * Checks how the app's Retrofit interfaces handle server answers. An answer reaches the caller
 * whatever its api code, unless that code means the token has expired. In that case the call
 * throws, the stored token is emptied and the login screen is started. A converter asked for a
 * type that does not extend BaseBean refuses it with a RuntimeException.
 */
package com.belvenia.belvenia.http;

import android.content.Intent;

import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.ui.activity.LoginActivity;
import com.belvenia.belvenia.util.UserConfig;
import com.pellalio.baselib.common.Constants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.http.GET;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DataResponseBodyConverterTest {

    interface Untyped {
        @GET("v1/region/province")
        Call<Map<String, Object>> province();
    }

    @Before
    public void setUp() {
        // A fresh install leaves no stored token, so every test starts logged out against a reset
        // backend.
        TestSupport.freshInstall();
    }

    @Test
    public void answersOfAnyCodeButExpiryReachTheCaller() {
        // toBlocking().first() waits on this thread for the single answer, so no looper wait is
        // needed.
        CodeBean ok = OKHttpEngine.getInterfaces().getCode("13912345678").toBlocking().first();
        assertEquals("200", ok.getApi_code());
        assertNotNull(TestSupport.backend().lastCode("13912345678"));

        // The backend turns down a three-digit number, yet that 400 answer still comes back as a
        // value, not as an error.
        CodeBean refused = OKHttpEngine.getInterfaces().getCode("123").toBlocking().first();
        assertEquals("400", refused.getApi_code());
    }

    @Test
    public void expiredTokenLogsOutAndOpensLogin() {
        UserConfig.setRequestToken("expired");
        try {
            OKHttpEngine.getInterfaces().getUsers().toBlocking().first();
            // fail throws an AssertionError, which the RuntimeException catch below does not take,
            // so an answer that gets through fails the test.
            fail("an expired token must not give an answer");
        } catch (RuntimeException e) {
            assertEquals("账号过期，请重新登录", e.getMessage());
        }
        // The token is already empty by the time the call has thrown. The login screen, however,
        // is started later and has to be waited for.
        assertEquals("", UserConfig.getRequestToken());
        TestSupport.waitUntil("login screen", () -> {
            // peek leaves the intent in place, so the check can be repeated on every pass of the
            // wait.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void aTypeThatIsNoBaseBeanIsRefused() throws Exception {
        // This Retrofit gets the app's client and only DataConverterFactory, so the Map result has
        // no other converter to fall back on.
        Untyped untyped = new Retrofit.Builder()
                .baseUrl(Constants.SERVER_HOST)
                .client(OKHttpEngine.getInstance())
                .addConverterFactory(new DataConverterFactory())
                .build()
                .create(Untyped.class);
        try {
            // The refusal surfaces here, as a RuntimeException with the converter's message,
            // before any answer is read.
            untyped.province().execute();
            fail("a type that does not extend BaseBean must be refused");
        } catch (RuntimeException e) {
            assertEquals("类型错误,需要继承BaseBean", e.getMessage());
        }
    }
}
