/*
 * Drives one logged-in user's orders through the detail screens with Robolectric. Each screen is
 * built from an intent that carries a trade id. The test waits for the order to load, taps the
 * screen's action and answers its confirm dialog. It then checks both the views and the status
 * that OrderScreens.status reads back from the server. The steps share server state and must run
 * in order: the order reminded early on is the one that is tracked and received later.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belvenia.belvenia.ui.activity.OrderScreens.*;
import static org.junit.Assert.assertEquals;

/** The order detail screens: remind, confirm receipt, confirm pickup, detail and tracking. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailTest {

    /**
     * The trade id goes under the "trade_id" extra. The wait ends when the order time is filled,
     * which marks the order's answer as shown. Reading views before that would find them empty.
     */
    private static <A extends Activity> A open(Class<A> type, String tradeId) {
        A screen = Robolectric.buildActivity(type, new Intent().putExtra("trade_id", tradeId)).setup().get();
        TestSupport.waitUntil("the order", () -> !text(screen, R.id.order_time_tv).isEmpty());
        return screen;
    }

    @Test
    public void theDetailScreensShowTheOrderAndMoveItOn() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        // Price, receiver name and phone are read from two views and joined with a space, so one
        // assert covers all three.
        OrderCancelActivity cancelled = open(OrderCancelActivity.class, "T9002");
        assertEquals("¥128.00 李明 13800000001", text(cancelled, R.id.price_tv) + " " + text(cancelled, R.id.name_num_tv));

        OrderWaitSendActivity toShip = open(OrderWaitSendActivity.class, "T9003");
        assertEquals("¥399.00", text(toShip, R.id.price_tv));
        // dialogOf waits for a new dialog after the tap's request. The dialog is not answered
        // here, because only the server status change is checked.
        dialogOf(toShip.findViewById(R.id.remind_btn));
        assertEquals(3, status("T9003"));   // the stand-in seller ships when reminded

        // A fresh receive screen on the same order, which must already carry the state that the
        // reminder left.
        OrderWaitReceiveActivity shipped = open(OrderWaitReceiveActivity.class, "T9003");
        TestSupport.click(shipped.findViewById(R.id.logistics_details_iv));
        // next throws unless the last intent started by the receive screen names TransferActivity.
        TransferActivity tracking = next(shipped, TransferActivity.class);
        TestSupport.waitUntil("the trace", () -> !text(tracking, R.id.no_tv).isEmpty());
        assertEquals("顺丰速运 单号：BV7000009003", text(tracking, R.id.tran_name_tv) + " " + text(tracking, R.id.tran_detail_tv));
        RecyclerView trace = tracking.findViewById(R.id.rv);
        assertEquals(2, trace.getAdapter().getItemCount());   // paid, then shipped: newest first
        // Receipt is confirmed on the same screen after the tracking check, through the confirm
        // dialog's OK. The toast is awaited because the request answers later.
        TestSupport.click(shipped.findViewById(R.id.receive_btn));
        confirm();
        TestSupport.waitUntil("the receipt", () -> "已确认收货".equals(TestSupport.latestToast()));
        assertEquals(View.INVISIBLE, shipped.findViewById(R.id.receive_btn).getVisibility());
        assertEquals(4, status("T9003"));

        // A second order for the pickup path. Its server status must read 7 once the pickup is
        // confirmed.
        OrderWaitSinceActivity atPoint = open(OrderWaitSinceActivity.class, "T9006");
        TestSupport.click(atPoint.findViewById(R.id.since_btn));
        confirm();
        TestSupport.waitUntil("the pickup", () -> "已自提".equals(text(atPoint, R.id.status_tv)));
        assertEquals(7, status("T9006"));
        OrderWaitRecommendActivity done = open(OrderWaitRecommendActivity.class, "T9006");
        assertEquals("已自提，感谢您的光临", text(done, R.id.location_status_tv));
    }
}
