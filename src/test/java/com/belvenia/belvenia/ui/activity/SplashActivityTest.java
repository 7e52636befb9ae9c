/*
 * Checks which screen the splash opens for four sets of values stored through UserConfig: nothing
 * set, a token with an empty referee id, a referee id with city "0", and a token, referee id and
 * city all filled in. Each test stores its values, then routeAfterSplash builds the activity,
 * confirms nothing has started yet, advances the main looper by the delay and returns the class
 * name of the activity that was started.
 */
package com.belvenia.belvenia.ui.activity;

import android.content.Intent;

import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.util.UserConfig;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Before
    public void setUp() {
        // Runs before each test, and the tests then set their own UserConfig values on top of it.
        TestSupport.freshInstall();
    }

    /** The screen that the splash opens once its 1.5 s are up. */
    private String routeAfterSplash() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertNull("nothing opens before the delay", shadowOf(splash).getNextStartedActivity());
        // The null check just above shows the start waits for the delay and does not happen during
        // setup, so exactly 1500 ms must pass before the started activity can be read.
        ShadowLooper.idleMainLooper(1500, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next.getComponent().getClassName();
    }

    @Test
    public void freshInstallGoesToLogin() {
        assertEquals(LoginActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void loggedInWithoutRefereeGoesToInvitationCode() {
        UserConfig.setRequestToken("t");
        UserConfig.setRefereeID("");
        assertEquals(InvitationCodeActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void loggedInWithoutCityGoesToProfile() {
        UserConfig.setRequestToken("t");
        UserConfig.setRefereeID("1");
        // With token and referee id present, city "0" still sends the user to the profile screen,
        // not to main.
        UserConfig.setCity("0");
        assertEquals(PersonInformationActivity.class.getName(), routeAfterSplash());
    }

    @Test
    public void completeUserGoesToMain() {
        UserConfig.setRequestToken("t");
        UserConfig.setRefereeID("1");
        UserConfig.setCity("3");
        assertEquals(MainActivity.class.getName(), routeAfterSplash());
    }
}
