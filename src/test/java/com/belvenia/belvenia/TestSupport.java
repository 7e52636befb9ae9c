package com.belvenia.belvenia;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.belvenia.belvenia.ui.activity.PswLoginActivity;
import com.belvenia.belvenia.util.UserConfig;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Constructor;
import java.lang.reflect.Proxy;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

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
        for (String host : new String[]{"frontend", "frontend.shop", "images.app", "images"}) {
            System.setProperty("belvenia." + host, "http://127.0.0.1:" + backend.port());   // its /img/ and /upload/
        }
        System.setProperty("belvenia.image", "http://127.0.0.1:" + backend.port());   // baselib IMAGE_HOST: downloads, GlideUtil
        System.setProperty("belvenia.qiniu", "127.0.0.1:" + backend.port());          // Qiniu's upload host: the stand-in's POST /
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
     * Waits until no request is at work: no Rx io thread has run for a while (a request's thread
     * runs from its start until it hands the answer to the main looper), and the answers are in.
     */
    public static void waitForRequests(String what) {
        int[] quiet = {0};
        waitUntil(what, () -> {
            boolean busy = Thread.getAllStackTraces().keySet().stream()
                    .anyMatch(t -> t.getName().startsWith("RxIoScheduler-") && t.getState() == Thread.State.RUNNABLE);
            quiet[0] = busy ? 0 : quiet[0] + 1;
            return quiet[0] >= 10;
        });
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A tap as a person makes it: ButterKnife's listeners take one tap at a time and are free
     * again once the main looper has run (also when the tap throws, so that a failing test does not
     * leave them blocked for the tests after it).
     */
    public static void click(View view) {
        try {
            view.performClick();
        } finally {
            shadowOf(Looper.getMainLooper()).idle();
        }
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

    /** The text of the latest toast: a plain one, or one in the app's own toast layout (msg_tv). */
    public static String latestToast() {
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast.getView() != null) {
            TextView msg = toast.getView().findViewById(R.id.msg_tv);
            if (msg != null) {
                return msg.getText().toString();
            }
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Makes a presenter as a screen does, with a view that only records what reaches its error(),
     * and runs call while the server fails every request; returns those errors once one is in.
     */
    public static <P> List<String> errorsWhileDown(Class<P> presenter, Consumer<P> call) {
        List<String> errors = new CopyOnWriteArrayList<>();
        Constructor<?> make = presenter.getConstructors()[0];
        Class<?> viewType = make.getParameterTypes()[0];
        Object view = Proxy.newProxyInstance(viewType.getClassLoader(), new Class<?>[]{viewType}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.invoke(errors, args);
            }
            if (method.getName().equals("error")) {
                errors.add((String) args[0]);
            }
            return null;
        });
        backend().down = true;
        try {
            call.accept(presenter.cast(make.newInstance(view)));
            waitUntil("the error reported by " + presenter.getSimpleName(), () -> !errors.isEmpty());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        } finally {
            backend().down = false;
        }
        return errors;
    }
}
