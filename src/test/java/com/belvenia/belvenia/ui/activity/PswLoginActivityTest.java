/*
 * Tests the password login screen. The login button stays disabled until the agreement is ticked.
 * Empty fields and a wrong password are refused with a toast. A good login finishes the screen and
 * starts the next one: MainActivity for one account, InvitationCodeActivity for the other.
 * UserConfig stores the ids that come back. The links to password reset, the agreement and code
 * login are checked through the intents the screen starts.
 */
package com.belvenia.belvenia.ui.activity;

import android.content.Intent;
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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PswLoginActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshInstall();
    }

    /**
     * Builds the screen and fills both fields without tapping anything, so each test chooses which
     * checks to trigger.
     */
    private PswLoginActivity typed(String mobile, String password) {
        PswLoginActivity screen = Robolectric.buildActivity(PswLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.phone_num_et)).setText(mobile);
        ((EditText) screen.findViewById(R.id.password_et)).setText(password);
        return screen;
    }

    /**
     * Ticks the agreement, logs in, waits for the screen to finish, then returns the class name of
     * the screen it started.
     */
    private String logIn(String mobile, String password) {
        PswLoginActivity screen = typed(mobile, password);
        click(screen.findViewById(R.id.agree_iv));
        click(screen.findViewById(R.id.login_btn));
        TestSupport.waitUntil("login of " + mobile, screen::isFinishing);
        return shadowOf(screen).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void passwordLoginRoutesOnTheStoredLogin() {
        assertEquals(MainActivity.class.getName(), logIn("13800000002", "123456"));
        assertEquals("2", UserConfig.getSpId());
        assertEquals("1", UserConfig.getRefereeID());

        // Clears the stored login so the second account starts logged out.
        UserConfig.editor.clear().commit();
        assertEquals(InvitationCodeActivity.class.getName(), logIn("13800000003", "abc12345"));
        assertEquals("3", UserConfig.getSpId());
    }

    @Test
    public void screenChecksAgreementPasswordAndPhone() {
        PswLoginActivity screen = typed("", "");
        assertFalse("login waits for the agreement", screen.findViewById(R.id.login_btn).isEnabled());
        click(screen.findViewById(R.id.agree_iv));
        assertTrue(screen.findViewById(R.id.login_btn).isEnabled());
        // The password is checked before the phone: with both fields empty, the password toast
        // shows.
        click(screen.findViewById(R.id.login_btn));
        assertEquals("密码不能为空", TestSupport.latestToast());
        ((EditText) screen.findViewById(R.id.password_et)).setText("123456");
        click(screen.findViewById(R.id.login_btn));
        assertEquals("手机号不能为空", TestSupport.latestToast());
        ((EditText) screen.findViewById(R.id.phone_num_et)).setText("13800000001");
        ((EditText) screen.findViewById(R.id.password_et)).setText("654321");
        click(screen.findViewById(R.id.login_btn));
        // The refusal arrives with the server's answer, and no request token is stored.
        TestSupport.waitUntil("wrong password refused", () -> "密码错误".equals(TestSupport.latestToast()));
        assertEquals("", UserConfig.getRequestToken());
    }

    @Test
    public void linksOpenCodeLoginAndPasswordReset() {
        PswLoginActivity screen = typed("", "");
        click(screen.findViewById(R.id.forget_password_tv));
        Intent reset = shadowOf(screen).getNextStartedActivity();
        assertEquals(ForgetPswActivity.class.getName(), reset.getComponent().getClassName());
        // -1 is only the default for a missing extra; the link must send 0.
        assertEquals(0, reset.getIntExtra("psw_way", -1));
        click(screen.findViewById(R.id.uesr_agreement_tv));
        assertEquals(AgreementActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        click(screen.findViewById(R.id.code_login_tv));
        assertEquals(CodeLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Opening code login also leaves this screen finishing.
        assertTrue(screen.isFinishing());
    }
}
