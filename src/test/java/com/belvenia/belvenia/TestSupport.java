package com.belvenia.belvenia;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.belvenia.belvenia.ui.activity.PswLoginActivity;
import com.belvenia.belvenia.util.UserConfig;

import org.robolectric.Robolectric;

import java.util.concurrent.Callable;

import stubs.backend.Backend;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The backend stand-in, started once in each Robolectric sandbox on a free port that the app's
 * server setting (belvenia.server) then points at, and a wait that runs the main looper while
 * answers arrive.
 */
public class TestSupport {
    private static Backend backend;

    public static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start(0);
        }
        // Set at each call: another sandbox may have pointed it at its own backend meanwhile.
        System.setProperty("belvenia.server", "http://127.0.0.1:" + backend.port() + "/");
        return backend;
    }

    /**
     * A fresh install against a fresh backend: the stores that UserConfig keeps open from an
     * earlier test in this sandbox are emptied.
     */
    public static Backend freshInstall() {
        UserConfig.editor.clear().commit();
        Backend b = backend();
        b.reset();
        return b;
    }

    public static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                Thread.sleep(20);
            }
        } catch (Exception e) {
            throw new AssertionError(what, e);
        }
        fail("timed out waiting for " + what);
    }

    /**
     * A tap as a person makes it: ButterKnife's listeners take one tap at a time and are free
     * again once the main looper has run.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Logs in through the password login screen, as a user does. */
    public static void logIn(String mobile, String password) {
        PswLoginActivity screen = Robolectric.buildActivity(PswLoginActivity.class).setup().get();
        ((EditText) screen.findViewById(R.id.phone_num_et)).setText(mobile);
        ((EditText) screen.findViewById(R.id.password_et)).setText(password);
        click(screen.findViewById(R.id.agree_iv));
        click(screen.findViewById(R.id.login_btn));
        waitUntil("login of " + mobile, () -> !UserConfig.getRequestToken().isEmpty());
    }
}
