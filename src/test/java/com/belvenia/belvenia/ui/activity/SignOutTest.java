package com.belvenia.belvenia.ui.activity;

import android.content.Intent;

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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Logging out, and a login that the server no longer knows. */
@RunWith(RobolectricTestRunner.class)
public class SignOutTest {

    @Before
    public void setUp() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
    }

    @Test
    public void logoutForgetsTheLoginAndOpensLogin() {
        UserConfig.setUserBirth("");   // the login stored it; only the start's profile answers bring it back
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitUntil("the profile", () -> !UserConfig.getUserBirth().isEmpty());
        TestSupport.waitForRequests("the other profile answer");   // MainActivity and the home tab each ask; a late answer would store the mobile again after logout
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(setting.findViewById(R.id.logout_ll));
        assertEquals(LoginActivity.class.getName(), shadowOf(setting).getNextStartedActivity().getComponent().getClassName());
        assertTrue(setting.isFinishing());
        assertTrue(main.isFinishing());
        assertEquals("", UserConfig.getRequestToken());
        assertEquals("", UserConfig.getUserMobile());
    }

    @Test
    public void expiredLoginClosesTheScreensAndOpensLogin() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        TestSupport.backend().reset();   // the server no longer knows the token
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.waitUntil("logged out", () -> main.isFinishing() && setting.isFinishing());
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", UserConfig.getRequestToken());
    }
}
