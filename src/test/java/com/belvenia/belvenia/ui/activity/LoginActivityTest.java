/*
 * Tests the WeChat login path and LoginActivity's double-back exit. A WeChat account with no phone
 * is sent to BindPhoneActivity; binding a new mobile and password routes to invitation code entry.
 * After that, the same WeChat account skips binding, and the mobile works for password login with
 * the bound password. Setting a different secure Android id gives a WeChat account that must bind
 * again. That account is refused for a mobile already taken and for mismatched passwords.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Activity;
import android.provider.Settings;
import android.widget.EditText;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.util.UserConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** WeChat login, binding a phone afterwards and leaving by pressing back twice. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshInstall();
    }

    private static String next(Activity screen) {
        // The route is chosen after an asynchronous answer, so the next activity is read only once
        // the screen is finishing.
        TestSupport.waitUntil("next screen", screen::isFinishing);
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    /** Logs in with this device's WeChat account; answers the screen it hands on to. */
    private static String wechatLogin() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.login_with_wechat_ll));
        return next(login);
    }

    /**
     * Leaves the bind screen fully filled but not submitted, so each caller clicks and checks its
     * own outcome.
     */
    private static BindPhoneActivity bindScreen(String mobile, String password, String again) {
        BindPhoneActivity bind = Robolectric.buildActivity(BindPhoneActivity.class).setup().get();
        ((EditText) bind.findViewById(R.id.phone_num_et)).setText(mobile);
        click(bind.findViewById(R.id.get_code_btn));
        TestSupport.waitUntil("code for " + mobile, () -> TestSupport.backend().lastCode(mobile) != null);
        ((EditText) bind.findViewById(R.id.code_num_et)).setText(TestSupport.backend().lastCode(mobile));
        ((EditText) bind.findViewById(R.id.password_et)).setText(password);
        // With only the first password typed, submit must still be disabled.
        assertFalse("both passwords are needed", bind.findViewById(R.id.login_btn).isEnabled());
        ((EditText) bind.findViewById(R.id.password_again_et)).setText(again);
        return bind;
    }

    @Test
    public void wechatLoginBindsAPhoneAndPasswordThenRoutesOn() {
        assertEquals(BindPhoneActivity.class.getName(), wechatLogin());
        // A token is stored by the WeChat login itself, before any phone is bound.
        assertFalse(UserConfig.getRequestToken().isEmpty());
        BindPhoneActivity bind = bindScreen("13912345678", "wxpass1", "wxpass1");
        click(bind.findViewById(R.id.login_btn));
        assertEquals(InvitationCodeActivity.class.getName(), next(bind));
        assertEquals("13912345678", UserConfig.getUserMobile());

        UserConfig.editor.clear().commit();
        assertEquals("the same WeChat account now has a phone", InvitationCodeActivity.class.getName(), wechatLogin());
        UserConfig.editor.clear().commit();
        TestSupport.logIn("13912345678", "wxpass1");

        UserConfig.editor.clear().commit();
        // Changing ANDROID_ID makes the next WeChat login come from another device's account.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "second0device");
        assertEquals("another device's WeChat account", BindPhoneActivity.class.getName(), wechatLogin());
        bind = bindScreen("13800000003", "wxpass2", "wxpass2");
        click(bind.findViewById(R.id.login_btn));
        TestSupport.waitUntil("refused", () -> "该手机号已绑定其他账号".equals(TestSupport.latestToast()));
        // A mobile not yet used, with passwords that differ, so the only refusal left is the
        // mismatch.
        bind = bindScreen("13912345679", "wxpass2", "wxpass3");
        click(bind.findViewById(R.id.login_btn));
        TestSupport.waitUntil("refused", () -> "两次输入的密码不一致".equals(TestSupport.latestToast()));
    }

    @Test
    public void backTwiceLeavesAndPhoneLoginIsOffered() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first back only shows the warning toast; the second one finishes the screen.
        login.onBackPressed();
        assertEquals("再次点击退出应用", TestSupport.latestToast());
        assertFalse(login.isFinishing());
        login.onBackPressed();
        assertTrue(login.isFinishing());

        login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login.findViewById(R.id.login_with_phone_tv));
        assertEquals(CodeLoginActivity.class.getName(), next(login));
    }
}
