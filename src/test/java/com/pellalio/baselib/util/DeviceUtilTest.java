/*
 * Exercises baselib helpers on a plain Activity built before each test. The helpers covered are
 * ToastUtil's plain and custom-view toasts, GlideUtil loading a picture by path and its fallback
 * for a null path, PermissionsUtil before and after a grant, MobileUtil reading ANDROID_ID, and
 * WanTuUtils on a video file that does not exist. latestToastView reads msg_tv inside the latest
 * toast's own view. The warm and success toasts are checked that way, while the short toast is
 * read as plain toast text.
 */
package com.pellalio.baselib.util;

import android.Manifest;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.provider.Settings;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belvenia.belvenia.TestSupport;
import com.pellalio.baselib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** baselib's device helpers: toasts, images by path, permissions, the device id, video thumbnails. */
@RunWith(RobolectricTestRunner.class)
public class DeviceUtilTest {
    private Activity screen;

    @Before
    public void setUp() {
        TestSupport.freshInstall();
        // The activity supplies the context, content resolver, window and cache directory the
        // helpers below use.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static String latestToastView() {
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.msg_tv)).getText().toString();
    }

    @Test
    public void toastsShowTheirText() {
        ToastUtil.getInstance().showShortToast("已复制");
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        ToastUtil.getInstance().showWarmToast("库存不足");
        assertEquals("库存不足", latestToastView());
        // A null message does not throw; the toast shows a fallback text instead.
        ToastUtil.getInstance().showSuccessToast(null);
        assertEquals("Unknow Error", latestToastView());
    }

    @Test
    public void imagesLoadByTheirPath() {
        ImageView image = new ImageView(screen);
        // Glide waits for its target view to have a size, so the image is placed in the window at
        // 48×48 first.
        screen.setContentView(image, new ViewGroup.LayoutParams(48, 48));
        GlideUtil.showImage(screen, "/img/gift-4caf50.png", image);
        // The wait checks one pixel's colour, so a placeholder drawable does not count as the
        // loaded picture.
        TestSupport.waitUntil("picture from the image host", () -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(1, 1) == 0xFF4CAF50);

        ImageView none = new ImageView(screen);
        GlideUtil.showImage(screen, null, none);
        // A null path leaves the launch mipmap in the view, identified by the resource the
        // drawable was created from.
        assertEquals(R.mipmap.launch, shadowOf(none.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deviceFacts() {
        PermissionsUtil permissions = new PermissionsUtil(screen);
        // lacksPermissions is true while either permission is missing. It is false once both are
        // granted.
        assertTrue(permissions.lacksPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA));
        shadowOf(screen.getApplication()).grantPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA);
        assertFalse(permissions.lacksPermissions(Manifest.permission.INTERNET, Manifest.permission.CAMERA));

        // The id written into secure settings must come back unchanged from getDEVICE_ID.
        Settings.Secure.putString(screen.getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
        assertEquals("9774d56d682e549c", MobileUtil.getInstance().getDEVICE_ID(screen));

        // The file is never created, so the path names nothing readable.
        Bitmap thumbnail = WanTuUtils.createVideoThumbnail(screen.getCacheDir() + "/missing.mp4", null, 0);
        assertNull("a video that can't be read gives no thumbnail", thumbnail);
    }
}
