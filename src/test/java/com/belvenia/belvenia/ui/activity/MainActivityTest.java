/*
 * Tests MainActivity after a password login as account 1. The bottom radio buttons swap the
 * fragment in the vp_fragment container, and the empty cart's home button goes back to the home
 * tab and checks its radio button. Two back presses leave the app. The push client id given to
 * this install must reach the server for account 1. shown reads the fragment currently in the
 * container through the support fragment manager.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.RadioButton;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.ui.fragment.HomePageFragment;
import com.belvenia.belvenia.ui.fragment.MyFragment;
import com.belvenia.belvenia.ui.fragment.ShoppingCartFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.outside.PushService;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** MainActivity's three tabs, the empty cart's way back home, leaving with two backs, and the push id it registers. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchAndTwoBacksLeave() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(HomePageFragment.class, shown(main).getClass());

        TestSupport.click(main.findViewById(R.id.shopping_cart_rb));
        assertEquals(ShoppingCartFragment.class, shown(main).getClass());
        View empty = main.findViewById(R.id.shopping_cart_empty_ll);
        // The cart loads asynchronously; its empty panel must be visible before its home button is
        // tapped.
        TestSupport.waitUntil("the empty cart", () -> empty.getVisibility() == View.VISIBLE);
        TestSupport.click(main.findViewById(R.id.homepage_btn));
        assertEquals(HomePageFragment.class, shown(main).getClass());
        assertTrue(((RadioButton) main.findViewById(R.id.home_page_rb)).isChecked());

        TestSupport.click(main.findViewById(R.id.my_rb));
        assertEquals(MyFragment.class, shown(main).getClass());

        main.onBackPressed();
        assertEquals("再次点击退出应用", TestSupport.latestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void theServerGetsThePushIdOfThisInstall() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        Robolectric.buildActivity(MainActivity.class).setup();
        // The id is taken from the app's push client, then compared with what the backend holds
        // for account id 1.
        String assigned = PushService.clientId(RuntimeEnvironment.getApplication());
        assertFalse(assigned.isEmpty());
        // Registration with the server is asynchronous, hence the wait.
        TestSupport.waitUntil("the push id", () -> assigned.equals(TestSupport.backend().pushCid(1)));
    }

    private static Fragment shown(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.vp_fragment);
    }
}
