/*
 * Fills the second mobile's cart through the backend with three lines, then works the cart screen.
 * It covers checkout refused with nothing selected, select-all totals, a quantity change stored in
 * the backend, a row delete, checkout into a pre-order, an edit-mode delete down to an empty cart,
 * and the empty cart's home button. Totals are checked as shown text after each change.
 */
package com.belvenia.belvenia.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.http.OKHttpEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static com.belvenia.belvenia.ui.activity.ScoreDetailActivityTest.cart;
import static com.belvenia.belvenia.ui.activity.ScoreDetailActivityTest.preOrder;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The cart screen opened from a product: select all, totals, quantities, deletes and checkout. */
@RunWith(RobolectricTestRunner.class)
public class ShopCartActivityTest {

    @Test
    public void manageAndCheckOutTheCart() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000002", "123456");
        // Model 101 twice, then 102 and 301 once each; they are added before the screen is built,
        // so it loads all three lines.
        OKHttpEngine.getInterfaces().addCart("101", 2).toBlocking().first();
        OKHttpEngine.getInterfaces().addCart("102", 1).toBlocking().first();
        OKHttpEngine.getInterfaces().addCart("301", 1).toBlocking().first();
        ShopCartActivity screen = Robolectric.buildActivity(ShopCartActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.shop_cart_lv);
        // Laid-out children are waited for, not the adapter count, because rows are then taken by
        // child position.
        TestSupport.waitUntil("the cart", () -> list.getChildCount() == 3);

        TestSupport.click(screen.findViewById(R.id.to_pay_rl));
        assertEquals("请选择商品", TestSupport.latestToast());
        TestSupport.click(screen.findViewById(R.id.all_check_ll));
        // With all three lines selected, the label counts 3 lines and the total is 2 × 59 + 109 +
        // 399 = 626.0.
        assertEquals("去结算（3件） ¥626.0", text(screen, R.id.to_pay) + " " + text(screen, R.id.total_tv));
        // Decrementing at count 1 leaves row 1 at 1; the increment then makes it 2, adding that
        // line's 109 for a total of 626.0 + 109.0 = 735.0.
        TestSupport.click(row(list, 1).findViewById(R.id.dele_num_rl));
        TestSupport.click(row(list, 1).findViewById(R.id.add_num_rl));
        TestSupport.waitUntil("the new total", () -> "¥735.0".equals(text(screen, R.id.total_tv)));
        // The new count is stored in the backend and read back as the second cart line.
        assertEquals(2, cart().get(1).getNum());

        // Deletes row 0, model 101 x2, through its confirm dialog; the total drops by 2 × 59 =
        // 118, from 735.0 to 617.0.
        TestSupport.click(row(list, 0).findViewById(R.id.btn_del));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_rl));
        TestSupport.waitUntil("one item gone", () -> list.getAdapter().getCount() == 2);
        assertEquals("去结算（2件） ¥617.0", text(screen, R.id.to_pay) + " " + text(screen, R.id.total_tv));
        shadowOf(screen).clearNextStartedActivities();
        TestSupport.click(screen.findViewById(R.id.to_pay_rl));
        // Checkout starts the next screen only after its request answers, so the start is polled.
        TestSupport.waitUntil("the confirm screen", () -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(MakeSureActivity.class.getName(), next.getComponent().getClassName());
        // The pre-order holds the two remaining selected lines at their model prices.
        assertEquals("玫瑰精华面膜 x2 109.00; 即食燕窝礼盒 x1 399.00", preOrder());

        // In edit mode, delete removes the selected lines after the confirm, which empties the
        // cart.
        TestSupport.click(screen.findViewById(R.id.edit_tv));
        TestSupport.click(screen.findViewById(R.id.delete_rl));
        TestSupport.click(ShadowDialog.getLatestDialog().findViewById(R.id.ok_rl));
        TestSupport.waitUntil("the empty cart", () -> screen.findViewById(R.id.shopping_cart_empty_ll).getVisibility() == View.VISIBLE);
        assertEquals(0, cart().size());
        TestSupport.click(screen.findViewById(R.id.homepage_btn));
        // No wait here: the home button starts MainActivity synchronously.
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    private static View row(ListView list, int position) {
        // getChildAt counts laid-out views, so the row's position must be laid out before it is
        // read.
        TestSupport.waitUntil("row " + position, () -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    private static String text(ShopCartActivity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
