/*
 * Each test starts from a fresh login with the settings screen built in setUp. For feedback,
 * settings starts the suggest screen, an empty submit is refused with a toast, and a filled one
 * finishes the screen after a success toast. For the cache, a file planted under the image disk
 * cache directory must be gone, along with the directory, after clear.
 */
package com.belvenia.belvenia.ui.activity;

import android.content.Intent;
import android.widget.EditText;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

/** Feedback and clearing the cache from the settings screen. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {
    private SettingActivity setting;

    @Before
    public void setUp() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
    }

    @Test
    public void feedbackIsSent() {
        click(setting.findViewById(R.id.suggest_iv));
        Intent next = shadowOf(setting).getNextStartedActivity();
        assertEquals(SuggestActivity.class.getName(), next.getComponent().getClassName());
        // The suggest screen is built from the started intent, so it gets whatever extras settings
        // put on it.
        SuggestActivity suggest = Robolectric.buildActivity(SuggestActivity.class, next).setup().get();
        click(suggest.findViewById(R.id.submit_btn));
        assertEquals("请输入反馈内容", TestSupport.latestToast());
        ((EditText) suggest.findViewById(R.id.suggest_et)).setText("希望增加夜间模式");
        click(suggest.findViewById(R.id.submit_btn));
        // The filled submit finishes the screen only after its answer, so finishing is polled.
        TestSupport.waitUntil("feedback sent", suggest::isFinishing);
        assertEquals("反馈提交成功", TestSupport.latestToast());
    }

    @Test
    public void cacheIsCleared() throws Exception {
        // This directory is the one clear must remove.
        File dir = new File(setting.getCacheDir(), "image_manager_disk_cache");
        dir.mkdirs();
        File cached = new File(dir, "1.0");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // A kilobyte of zeros makes the cache non-empty before clearing.
            out.write(new byte[1024]);
        }
        click(setting.findViewById(R.id.clear_tv));
        assertEquals("缓存已清除", TestSupport.latestToast());
        assertFalse(cached.exists());
        // The directory itself must be removed, not only emptied.
        assertFalse(dir.exists());
    }
}
