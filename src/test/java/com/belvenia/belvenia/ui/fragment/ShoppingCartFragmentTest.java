/*
 * Exercises MainActivity's cart tab through three tests that share cartTab. cartTab logs in, adds
 * goods through the HTTP interface, opens the tab and waits until one row per model is shown. The
 * first test ticks rows, changes quantities and deletes one item, then all. The second checks that
 * checkout needs a selection, survives a failed request and a quick second tap, and then opens the
 * confirm screen with only the ticked goods. The third closes the cart while its requests are
 * pending and checks that their answers cause no crash. Cart contents are checked through
 * ScoreDetailActivityTest's cart and preOrder.
 */
package com.belvenia.belvenia.ui.fragment;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.http.OKHttpEngine;
import com.belvenia.belvenia.ui.activity.MainActivity;
import com.belvenia.belvenia.ui.activity.MakeSureActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.belvenia.belvenia.ui.activity.ScoreDetailActivityTest.cart;
import static com.belvenia.belvenia.ui.activity.ScoreDetailActivityTest.preOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The cart tab: quantities, deleting one and several, and checking out the selected items. */
@RunWith(RobolectricTestRunner.class)
public class ShoppingCartFragmentTest {

    @Test
    public void manageTheCartInTheTab() {
        MainActivity main = cartTab("101", "201", "301").get();
        ListView list = main.findViewById(R.id.shop_cart_lv);
        // Ticking row 0 selects only the first model, which was added with quantity 2, so ¥118.00
        // is two units at ¥59.00.
        TestSupport.click(row(list, 0).findViewById(R.id.check_iv));
        assertEquals("去结算（1件） ¥118.00", text(main, R.id.to_pay) + " " + text(main, R.id.total_tv));
        // The row's price shows the line total for its quantity, not the unit price.
        assertEquals("¥118.00", ((TextView) row(list, 0).findViewById(R.id.price_tv)).getText().toString());
        // Adding one raises the quantity from 2 to 3. The total follows only once the change is
        // answered: 3 × ¥59.00 = ¥177.00.
        TestSupport.click(row(list, 0).findViewById(R.id.add_num_rl));
        TestSupport.waitUntil("the new quantity", () -> "¥177.00".equals(text(main, R.id.total_tv)));
        assertEquals("3", ((TextView) row(list, 0).findViewById(R.id.add_num_tv)).getText().toString());
        // Row 1 started at quantity 1, and pressing minus leaves it at 1, so the quantity does not
        // go below one.
        TestSupport.click(row(list, 1).findViewById(R.id.dele_num_rl));
        assertEquals(1, cart().get(1).getNum());

        // The single delete is confirmed through the dialog's ok button before the list shrinks.
        TestSupport.click(row(list, 1).findViewById(R.id.btn_del));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_rl));
        TestSupport.waitUntil("one item gone", () -> list.getAdapter().getCount() == 2);
        // The middle model is gone, and the two remaining ones keep their order.
        assertEquals("玫瑰精华面膜 即食燕窝礼盒", cart().get(0).getGoods().getName() + " " + cart().get(1).getGoods().getName());

        // In edit mode, deleting is refused with a toast even though row 0 was ticked for checkout
        // earlier.
        TestSupport.click(main.findViewById(R.id.edit_tv));
        TestSupport.click(main.findViewById(R.id.delete_rl));
        assertEquals("请选择商品", TestSupport.latestToast());
        // Selecting all, deleting and confirming empties the cart, and the empty-cart view is
        // shown in place of the list.
        TestSupport.click(main.findViewById(R.id.all_choose_ll));
        TestSupport.click(main.findViewById(R.id.delete_rl));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_rl));
        TestSupport.waitUntil("the empty cart", () -> main.findViewById(R.id.shopping_cart_empty_ll).getVisibility() == View.VISIBLE);
        assertEquals(0, cart().size());
    }

    @Test
    public void checkOutTheSelectedItems() {
        // Models 101 and 301 go in, so row 1 holds the second model at quantity 1.
        ActivityController<MainActivity> tab = cartTab("101", "301");
        MainActivity main = tab.get();
        View toPay = main.findViewById(R.id.to_pay_rl);
        TestSupport.click(toPay);
        assertEquals("请选择商品", TestSupport.latestToast());
        // A refused checkout must leave the button clickable, so the user can try again.
        assertTrue("the checkout button still takes taps", toPay.isClickable());

        TestSupport.click(row(main.findViewById(R.id.shop_cart_lv), 1).findViewById(R.id.check_iv));
        TestSupport.backend().down = true;   // the checkout fails, and a second tap comes within its two-second guard
        TestSupport.click(toPay);
        // The first tap makes the button unclickable while its request runs. It becomes clickable
        // again once the failure has been handled.
        TestSupport.waitUntil("the failed checkout", toPay::isClickable);
        TestSupport.click(toPay);
        assertTrue("the checkout button still takes taps", toPay.isClickable());
        TestSupport.backend().down = false;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));   // the guard runs out
        // Clears anything queued so far, so the intent awaited next is the checkout's own.
        shadowOf(main).clearNextStartedActivities();
        TestSupport.click(toPay);
        TestSupport.waitUntil("the confirm screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(MakeSureActivity.class.getName(), next.getComponent().getClassName());
        // The cart checkout passes isScore 0; -1 would mean the extra was missing.
        assertEquals(0, next.getIntExtra("isScore", -1));
        // Only the ticked row, one unit at 399.00, reaches the pre-order.
        assertEquals("即食燕窝礼盒 x1 399.00", preOrder());

        ListView list = main.findViewById(R.id.shop_cart_lv);
        // The current adapter is kept, so the wait below can tell when resuming has replaced it
        // with a new one.
        Object before = list.getAdapter();
        tab.pause().resume();   // back from the confirm screen: nothing is ticked, nothing is checked out
        // The reloaded list must show both rows and a checkout label with zero selected, so ticks
        // do not survive the return.
        TestSupport.waitUntil("the cart again", () -> list.getAdapter() != before && list.getChildCount() == 2
                && "去结算（0件）".equals(text(main, R.id.to_pay)));
        // Clears earlier toasts, so the check below reads the toast from this tap.
        ShadowToast.reset();
        TestSupport.click(toPay);
        assertEquals("请选择商品", TestSupport.latestToast());
    }

    @Test
    public void answersAfterTheCartClosedAreTakenQuietly() {
        ActivityController<MainActivity> tab = cartTab("101");
        MainActivity main = tab.get();
        View row = row(main.findViewById(R.id.shop_cart_lv), 0);
        TestSupport.click(row.findViewById(R.id.check_iv));
        main.findViewById(R.id.to_pay_rl).performClick();   // both answered once the home tab has taken the cart's place
        row.findViewById(R.id.add_num_rl).performClick();
        // toHomepage replaces the cart fragment, and executePendingTransactions makes that swap
        // take effect before any answer is handled.
        main.toHomepage();
        main.getSupportFragmentManager().executePendingTransactions();
        Throwable[] crash = {null};
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crash[0] = e);   // where a crash in an answer goes
        try {
            TestSupport.waitForRequests("the answers");
        } finally {
            // The handler is removed in finally, so it does not keep catching exceptions after
            // this test.
            Thread.currentThread().setUncaughtExceptionHandler(null);
        }
        // A crash while handling a late answer would have been recorded in crash[0] instead of
        // thrown into the test.
        assertNull(crash[0]);
        // The quantity change still reached the cart after the fragment was gone: 2 + 1 = 3.
        assertEquals(3, cart().get(0).getNum());
    }

    /** Logs in, puts the first model twice and each other once into the cart, and opens the cart tab. */
    private static ActivityController<MainActivity> cartTab(String... models) {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        for (int i = 0; i < models.length; i++) {
            // toBlocking().first() waits for each addCart answer, so every model is in the cart
            // before the activity loads it. Index 0 gets quantity 2 and each other model gets 1.
            OKHttpEngine.getInterfaces().addCart(models[i], i == 0 ? 2 : 1).toBlocking().first();
        }
        ActivityController<MainActivity> tab = Robolectric.buildActivity(MainActivity.class).setup();
        TestSupport.click(tab.get().findViewById(R.id.shopping_cart_rb));
        ListView list = tab.get().findViewById(R.id.shop_cart_lv);
        // Waiting for one visible child per model lets the tests address rows by position.
        TestSupport.waitUntil("the cart", () -> list.getAdapter() != null && list.getChildCount() == models.length);
        return tab;
    }

    /**
     * Returns a visible child, waiting first until it exists. It is a child index, so it equals
     * the adapter position only while the list is scrolled to the top.
     */
    static View row(ListView list, int position) {
        TestSupport.waitUntil("row " + position, () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
