/*
 * Runs the real start sequence under Robolectric on a 360x640 dp xhdpi screen, which is 720x1280
 * pixels. After a fresh install the splash screen is created and the main looper's clock is moved
 * on so its hand-off fires. The intent it started is then built into the next activity, which must
 * be the login screen. That screen is drawn into a PNG, and the path is printed.
 */
package com.belvenia.belvenia;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.belvenia.belvenia.ui.activity.LoginActivity;
import com.belvenia.belvenia.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The start, as a device runs it: the backend stand-in comes up, SplashActivity opens and hands on
 * after its delay, and the screen it lands on is saved as target/screens/start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStartTest {

    @Test
    @SuppressWarnings("unchecked")
    public void startLandsOnLoginOnAFreshInstall() throws Exception {
        // freshInstall empties the stored user settings and resets the backend, so no login left
        // by an earlier test can send the start past the login screen. The port is only printed
        // for reading the run.
        System.out.println("backend stand-in at http://127.0.0.1:" + TestSupport.freshInstall().port() + "/");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Moves the paused main looper 1500 ms forward, running every post due by then, so a
        // hand-off posted with a delay up to that long has already happened.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        // This takes the intent the splash screen started. If none was started, next is null and
        // the following line throws, which fails the test.
        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> screen = (Class<? extends Activity>) Class.forName(next.getComponent().getClassName());
        // The screen is built with the started intent itself, so its extras reach it as they would
        // on a device.
        Activity landed = Robolectric.buildActivity(screen, next).setup().get();
        assertEquals(LoginActivity.class, landed.getClass());
        System.out.println("landed on " + landed.getClass().getSimpleName() + ", picture: " + screenshot(landed, "start"));
    }

    /** Saves what the screen shows as target/screens/NAME.png. */
    public static File screenshot(Activity activity, String name) throws IOException {
        View root = activity.getWindow().getDecorView();
        // The bitmap is sized to the laid-out decor view. The native graphics mode on the class is
        // what lets draw put real pixels into it.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // The result of mkdirs is ignored, because it is also false when the folder already
        // exists.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file.getAbsoluteFile();
    }
}
