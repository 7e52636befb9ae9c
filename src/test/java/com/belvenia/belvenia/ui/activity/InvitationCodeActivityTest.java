/*
 * Tests invitation code entry for account 3, which logs in without a referrer. An empty code is
 * refused locally and an unknown code by the server, and the screen stays open both times. A known
 * code finishes into the profile screen and is stored as typed. A later login reads the referrer
 * back from the server.
 */
package com.belvenia.belvenia.ui.activity;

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
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class InvitationCodeActivityTest {

    @Before
    public void setUp() {
        TestSupport.freshInstall();
    }

    @Test
    public void referrersCodeLeadsToTheProfile() {
        TestSupport.logIn("13800000003", "abc12345");
        InvitationCodeActivity screen = Robolectric.buildActivity(InvitationCodeActivity.class).setup().get();
        EditText code = screen.findViewById(R.id.et);
        click(screen.findViewById(R.id.login_btn));
        // The empty check is local, so the toast is asserted without waiting.
        assertEquals("邀请码不能为空", TestSupport.latestToast());

        code.setText("BV9999");
        click(screen.findViewById(R.id.login_btn));
        TestSupport.waitUntil("unknown code refused", () -> "邀请码不存在，请核对后重新输入".equals(TestSupport.latestToast()));
        assertFalse(screen.isFinishing());

        code.setText("BV0002");
        click(screen.findViewById(R.id.login_btn));
        TestSupport.waitUntil("profile", screen::isFinishing);
        assertEquals(PersonInformationActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // Right after success the code is stored exactly as typed.
        assertEquals("BV0002", UserConfig.getRefereeID());

        // the server keeps it: logging in again no longer asks for a code
        UserConfig.editor.clear().commit();
        TestSupport.logIn("13800000003", "abc12345");
        // After a fresh login the stored referee is "2" rather than the code typed, since it now
        // comes from the server's answer.
        assertEquals("2", UserConfig.getRefereeID());
    }
}
