/*
 * Checks that the agreement screen loads its text into the WebView through loadDataWithBaseURL and
 * that the back button finishes the screen.
 */
package com.belvenia.belvenia.ui.activity;

import android.webkit.WebView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AgreementActivityTest {

    @Test
    public void agreementIsShownAndClosed() {
        TestSupport.freshInstall();
        AgreementActivity screen = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        WebView page = screen.findViewById(R.id.content_tv);
        // The text arrives asynchronously, so the last loadDataWithBaseURL call stays null until
        // it is loaded.
        TestSupport.waitUntil("agreement", () -> shadowOf(page).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("贝维尼亚用户服务协议"));
        click(screen.findViewById(R.id.back_iv));
        assertTrue(screen.isFinishing());
    }
}
