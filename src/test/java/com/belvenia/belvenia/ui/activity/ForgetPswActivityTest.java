/*
 * Tests the password reset screen in both modes chosen by the psw_way extra. Mode 0 is the
 * forgotten-password path, where the mobile is typed; mode 1 is for a logged-in user, where the
 * typed field is hidden and a masked number is shown. reset asks for a code, fills in the one the
 * backend recorded and both passwords, and submits. Each success test then logs in with the new
 * password to show the server kept it, and the last test checks the local checks on the two
 * password fields.
 */
package com.belvenia.belvenia.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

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
public class ForgetPswActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshInstall();
    }

    private ForgetPswActivity open(int way) {
        // 0 opens the forgotten-password mode, 1 the logged-in mode.
        Intent intent = new Intent().putExtra("psw_way", way);
        return Robolectric.buildActivity(ForgetPswActivity.class, intent).setup().get();
    }

    /** Asks for a code (to the given mobile), types it and the two passwords, and submits. */
    private void reset(ForgetPswActivity screen, String mobile, String password, String again) {
        click(screen.findViewById(R.id.get_code_btn));
        // The code request is asynchronous, so the helper waits until the backend holds one for
        // this mobile.
        TestSupport.waitUntil("code for " + mobile, () -> TestSupport.backend().lastCode(mobile) != null);
        ((EditText) screen.findViewById(R.id.code_num_et)).setText(TestSupport.backend().lastCode(mobile));
        ((EditText) screen.findViewById(R.id.password_et)).setText(password);
        ((EditText) screen.findViewById(R.id.password_again_et)).setText(again);
        click(screen.findViewById(R.id.login_btn));
    }

    @Test
    public void forgottenPasswordIsResetFromThePasswordLogin() {
        ForgetPswActivity screen = open(0);
        ((EditText) screen.findViewById(R.id.phone_num_et1)).setText("13800000003");
        reset(screen, "13800000003", "newpass1", "newpass1");
        TestSupport.waitUntil("reset", () -> "密码设置成功".equals(TestSupport.latestToast()));
        // Success in mode 0 hands on to the password login screen.
        assertEquals(PswLoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());

        TestSupport.logIn("13800000003", "newpass1");
        // Logging in with the new password and getting account id 3 shows the reset hit the right
        // account.
        assertEquals("3", UserConfig.getSpId());
    }

    @Test
    public void loggedInUserChangesThePasswordFromTheProfile() {
        TestSupport.logIn("13800000001", "123456");
        ForgetPswActivity screen = open(1);
        assertEquals(View.GONE, screen.findViewById(R.id.phone_num_et1).getVisibility());
        // The middle four digits are masked: 13800000001 shows as 138****0001.
        assertEquals("138****0001", ((TextView) screen.findViewById(R.id.phone_num_et2)).getText().toString());
        reset(screen, "13800000001", "changed1", "changed1");
        // In mode 1 success finishes the screen instead of starting password login.
        TestSupport.waitUntil("changed", screen::isFinishing);
        assertEquals("密码设置成功", TestSupport.latestToast());

        // The stored login is dropped so logIn below must authenticate with the changed password.
        UserConfig.editor.clear().commit();
        TestSupport.logIn("13800000001", "changed1");
    }

    @Test
    public void screenChecksThePasswords() {
        ForgetPswActivity screen = open(0);
        View submit = screen.findViewById(R.id.login_btn);
        ((EditText) screen.findViewById(R.id.password_et)).setText("newpass1");
        assertFalse("both passwords are needed", submit.isEnabled());
        ((EditText) screen.findViewById(R.id.password_again_et)).setText("newpass2");
        // Submit enables once both fields hold text even when they differ; the mismatch is only
        // caught on click.
        assertTrue(submit.isEnabled());
        click(submit);
        assertEquals("两次输入的密码不一致", TestSupport.latestToast());
    }
}
