/*
 * Drives one whole checkout through Robolectric. A fresh install logs in, buys one unit straight
 * into the checkout screen, and swaps the default address for the second saved one. It then
 * switches the chooser to its second tab, picks a pickup point through the region wheels and pays
 * from the balance. The checkout activity is held through its controller and is paused and resumed
 * after each chooser finishes, so it passes through onResume before the test waits for the new
 * text. The order is then delivered on a reminder and confirmed as picked up, with its server
 * status checked before and after.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.widget.ListView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.http.OKHttpEngine;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

import static com.belvenia.belvenia.ui.activity.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** A delivery address or pickup point chosen at checkout, and the order it makes. */
@RunWith(RobolectricTestRunner.class)
public class ChooseLocationActivityTest {

    @Test
    public void theChosenAddressOrPickupPointShowsAtCheckoutAndThePickupIsConfirmed() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        OKHttpEngine.getInterfaces().buy("101", 1, "1").toBlocking().first();
        // The controller is kept, not just the activity, so later steps can pause and resume this
        // same checkout screen.
        ActivityController<MakeSureActivity> checkout = Robolectric.buildActivity(MakeSureActivity.class, new Intent().putExtra("isScore", 0)).setup();
        MakeSureActivity sure = checkout.get();
        TestSupport.waitUntil("the default address", () -> text(sure, R.id.location_tv).contains("天河路385号"));
        // Forgets whatever the screen started while loading, so next() below finds the chooser
        // that the tap starts.
        shadowOf(sure).clearNextStartedActivities();

        TestSupport.click(sure.findViewById(R.id.choose_rl));
        ChooseLocationActivity choose = next(sure, ChooseLocationActivity.class);
        ListView addresses = choose.findViewById(R.id.location_lv);
        TestSupport.waitUntil("the addresses", () -> addresses.getAdapter() != null && addresses.getAdapter().getCount() == 2);
        // Position 1 is the second of the two saved addresses; performItemClick takes the row
        // view, its position and its id.
        addresses.performItemClick(row(addresses, 1), 1, 1);
        TestSupport.waitUntil("the return", choose::isFinishing);
        checkout.pause().resume();
        TestSupport.waitUntil("the office address", () -> text(sure, R.id.location_tv).contains("北京路步行街100号3楼"));
        assertEquals("李明（公司）  13800000001  (邮寄)", text(sure, R.id.name_num_tv));

        TestSupport.click(sure.findViewById(R.id.location_more_iv));
        ChooseLocationActivity pickup = next(sure, ChooseLocationActivity.class);
        ((TabLayout) pickup.findViewById(R.id.location_tb)).getTabAt(1).select();
        // The region wheels open on 广东省 - 广州市 - 天河区, which has pickup point 101.
        Dialog wheels = dialogOf(pickup.findViewById(R.id.location_iv));
        // The wheel's private data list is read by reflection, so confirming waits until the
        // districts have loaded into the third wheel.
        TestSupport.waitUntil("the districts", () -> !((List<?>) ReflectionHelpers.getField(wheels.findViewById(R.id.dialog_date_wheel3), "data")).isEmpty());
        TestSupport.click(wheels.findViewById(R.id.dialog_date_confirm));
        ListView points = pickup.findViewById(R.id.lv);
        TestSupport.waitUntil("the pickup points", () -> points.getAdapter() != null && points.getAdapter().getCount() == 1);
        points.performItemClick(row(points, 0), 0, 0);
        TestSupport.waitUntil("the return", pickup::isFinishing);
        checkout.pause().resume();
        TestSupport.waitUntil("the pickup point", () -> text(sure, R.id.name_num_tv).endsWith("(自提)"));
        assertEquals("贝维尼亚天河运营中心  02088880001  (自提)", text(sure, R.id.name_num_tv));
        // A pickup point carries no shipping fee, so the total equals the price of the single item
        // bought above.
        assertEquals("¥0.00 ¥59.00", text(sure, R.id.tran_price_tv) + " " + text(sure, R.id.total_price_tv));

        TestSupport.click(sure.findViewById(R.id.money_choose_iv));
        TestSupport.click(sure.findViewById(R.id.to_pay_rl));
        typePassword(sure, "888888");
        next(sure, OrderActivity.class);
        // Status 8 is what a paid pickup order reads; after the pickup is confirmed it reads 7.
        assertEquals(8, status("T9013"));   // on its way to the pickup point
        OKHttpEngine.getInterfaces().remindSend("T9013").toBlocking().first();   // the stand-in seller delivers it at once
        // The third argument of tab is the row count the list must reach; MakeSureActivityTest
        // counts it down as rows leave.
        OrderActivity orders = orders(4);
        ListView toPickUp = tab(orders, 4, 3);
        assertEquals("T9013", tradeOf(toPickUp, 0));
        TestSupport.click(row(toPickUp, 0).findViewById(R.id.since_btn));
        confirm();
        // The toast is waited for because the confirmation reaches the backend asynchronously.
        TestSupport.waitUntil("the pickup", () -> "已确认自提".equals(TestSupport.latestToast()));
        assertEquals(7, status("T9013"));
    }
}
