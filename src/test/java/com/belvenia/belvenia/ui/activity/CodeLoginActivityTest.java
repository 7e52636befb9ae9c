/*
 * Tests SMS-code login against the test backend, starting each test from a fresh install.
 * logInByCode reads the code the backend recorded for the mobile, then ticks the agreement and
 * submits, and returns the class name of the screen it hands on to. The first test checks the
 * route and the stored UserConfig values for two seeded accounts and for an unknown mobile, which
 * gets a new account. The second test checks the screen's own button gating and its toasts.
 */
package com.belvenia.belvenia.ui.activity;

import android.widget.Button;
import android.widget.EditText;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.util.UserConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CodeLoginActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshInstall();
    }

    /** Asks for a code, types it, ticks the agreement and logs in; answers the screen it hands on to. */
    private String logInByCode(String mobile) {
        CodeLoginActivity screen = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.phone_num_et)).setText(mobile);
        click(screen.findViewById(R.id.get_code_btn));
        // The code request is asynchronous, so reading lastCode before it arrives would give null.
        TestSupport.waitUntil("code for " + mobile, () -> TestSupport.backend().lastCode(mobile) != null);
        ((EditText) screen.findViewById(R.id.code_num_et)).setText(TestSupport.backend().lastCode(mobile));
        click(screen.findViewById(R.id.agree_iv));
        click(screen.findViewById(R.id.login_btn));
        TestSupport.waitUntil("login of " + mobile, screen::isFinishing);
        // Routes are compared by class name, taken from the activity the finished screen started.
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void codeLoginRoutesOnTheStoredLogin() {
        assertEquals(MainActivity.class.getName(), logInByCode("13800000001"));
        assertEquals("1", UserConfig.getSpId());

        // Clearing the preferences drops the stored login, so the next code login starts without a
        // token.
        UserConfig.editor.clear().commit();
        assertEquals(InvitationCodeActivity.class.getName(), logInByCode("13800000003"));
        assertEquals("3", UserConfig.getSpId());

        UserConfig.editor.clear().commit();
        assertEquals("a new mobile makes a new account", InvitationCodeActivity.class.getName(), logInByCode("13912345678"));
        assertEquals("13912345678", UserConfig.getUserMobile());
        assertFalse(UserConfig.getRequestToken().isEmpty());
    }

    @Test
    public void screenChecksPhoneAgreementAndCode() {
        CodeLoginActivity screen = Robolectric.buildActivity(CodeLoginActivity.class).setup().get();
        Button getCode = screen.findViewById(R.id.get_code_btn);
        Button login = screen.findViewById(R.id.login_btn);
        EditText phone = screen.findViewById(R.id.phone_num_et);
        phone.setText("1380000000");
        // Ten digits keep the code button disabled; the eleventh enables it.
        assertFalse("ten digits", getCode.isEnabled());
        phone.setText("13800000001");
        assertTrue(getCode.isEnabled());

        assertFalse("login waits for the agreement", login.isEnabled());
        click(screen.findViewById(R.id.agree_iv));
        assertTrue(login.isEnabled());
        click(login);
        // With no code typed the refusal is local, so the toast is asserted at once without
        // waiting.
        assertEquals("请输入验证码", TestSupport.latestToast());

        click(getCode);
        // The button text ending in "s" marks the countdown that starts once the code is sent.
        TestSupport.waitUntil("countdown", () -> getCode.getText().toString().endsWith("s"));
        assertNotNull(TestSupport.backend().lastCode("13800000001"));
        // Picks a code that surely differs from the one sent: if the sent code happens to be
        // 000000, 111111 is used instead.
        String wrong = "000000".equals(TestSupport.backend().lastCode("13800000001")) ? "111111" : "000000";
        ((EditText) screen.findViewById(R.id.code_num_et)).setText(wrong);
        click(login);
        TestSupport.waitUntil("wrong code refused", () -> "验证码错误".equals(TestSupport.latestToast()));
        // The refused attempt leaves no token stored.
        assertEquals("", UserConfig.getRequestToken());
    }
}
