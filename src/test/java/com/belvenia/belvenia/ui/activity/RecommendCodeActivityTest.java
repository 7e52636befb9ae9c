/*
 * Opens the referral code screen from the My tab, checks the code text, and waits until the QR
 * image is set as a bitmap. It then taps share and reads the text from inside the chooser intent
 * that was started.
 */
package com.belvenia.belvenia.ui.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** My referral code, its QR picture and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class RecommendCodeActivityTest {
    @Test
    public void theCodeShowsItsQrPictureAndIsShared() {
        MainActivity main = AgentApplicationTest.myTab("13800000001").get();
        click(main.findViewById(R.id.recommend_num_iv));
        RecommendCodeActivity code = AgentApplicationTest.next(main, RecommendCodeActivity.class);
        assertEquals("BV0001", AgentApplicationTest.text(code, R.id.code_tv));
        ImageView qr = code.findViewById(R.id.code_iv);
        // The wait passes only on a BitmapDrawable, so a drawable of another type does not count
        // as the QR picture.
        TestSupport.waitUntil("the QR picture", () -> qr.getDrawable() instanceof BitmapDrawable);

        click(code.findViewById(R.id.share_tv));
        Intent chooser = shadowOf(code).getNextStartedActivity();
        // Share starts a chooser, and the actual send intent is wrapped in it as EXTRA_INTENT, so
        // its text is read from there.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("我的推荐码：BV0001", share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
