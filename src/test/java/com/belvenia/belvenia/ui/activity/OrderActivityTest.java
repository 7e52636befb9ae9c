package com.belvenia.belvenia.ui.activity;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.http.OKHttpEngine;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.pellalio.baselib.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static com.belvenia.belvenia.ui.activity.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

/** The order list: my orders by status, paged by pulling, and cancelling an unpaid one. */
@RunWith(RobolectricTestRunner.class)
public class OrderActivityTest {

    private static String statuses(ListView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            out.append(out.length() == 0 ? "" : " ").append(tradeOf(list, i)).append('/').append(status(tradeOf(list, i)));
        }
        return out.toString();
    }

    @Test
    public void eachTabShowsItsOrdersAndARowOpensTheScreenForItsStatus() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.my_rb));
        shadowOf(main).clearNextStartedActivities();
        TestSupport.click(main.findViewById(R.id.wait_since_ll));
        OrderActivity waitingSince = next(main, OrderActivity.class);
        assertEquals("待自提", ((TabLayout) waitingSince.findViewById(R.id.rank_tb)).getTabAt(4).getText().toString());
        ListView since = tab(waitingSince, 4, 2);
        assertEquals("T9008/8 T9006/6", statuses(since));
        assertEquals("自提发货中", ((TextView) row(since, 0).findViewById(R.id.wait_since_tv)).getText().toString());

        assertEquals("T9001/0", statuses(tab(orders(1), 1, 1)));
        assertEquals("T9003/2", statuses(tab(orders(2), 2, 1)));
        assertEquals("T9004/3", statuses(tab(orders(3), 3, 1)));
        OrderActivity all = orders(0);
        ListView list = tab(all, 0, 5);   // the newest five of nine
        assertEquals("T9009/4 T9008/8 T9007/7 T9006/6 T9005/4", statuses(list));
        Class<?>[] opens = {OrderWaitRecommendActivity.class, OrderWaitSinceActivity.class, OrderWaitRecommendActivity.class,
                OrderWaitSinceActivity.class, OrderWaitRecommendActivity.class};
        for (int i = 0; i < opens.length; i++) {
            TestSupport.click(row(list, i));
            assertEquals(opens[i].getName(), shadowOf(all).getNextStartedActivity().getComponent().getClassName());
        }
        // Rows bound again to other orders, as recycling does: T9005 (completed) in the view of
        // T9007 (picked up), T9006 (awaiting pickup) in the view of T9008 (pickup shipping).
        assertEquals("已完成", ((TextView) list.getAdapter().getView(4, row(list, 2), list).findViewById(R.id.make_sure_tv)).getText().toString());
        assertEquals("待自提", ((TextView) list.getAdapter().getView(3, row(list, 1), list).findViewById(R.id.wait_since_tv)).getText().toString());
    }

    private static void pull(View list, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, fromY, 0));
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, fromY + (toY - fromY) * i / 10, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, 100, toY, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));   // the indicator settles
    }

    @Test
    public void pullingUpLoadsTheNextPageAndPullingDownReloadsTheFirst() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        OrderActivity all = orders(0);
        ListView list = tab(all, 0, 5);
        // The tab asks for the first page three times (setUserVisibleHint, onViewCreated, onResume); one
        // answering after the pull would be added to the next page. Wait until no request is at work.
        TestSupport.waitForRequests("the other first-page answers");
        View pullable = (View) list.getParent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));   // what the answers set off is done
        row(list, 0);   // laid out whole, so both its ends show
        pull(pullable, pullable.getHeight() - 50, 50);
        list = tab(all, 0, 9);
        assertEquals("T9004", tradeOf(list, 5));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        row(list, 0);
        pull(pullable, 50, pullable.getHeight() - 50);
        tab(all, 0, 5);
    }

    @Test
    public void anUnpaidOrderIsCancelledFromTheList() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        String kept = OrderWaitPayActivityTest.unpaidOrder("301");   // the list reloaded after the cancel still shows it
        OrderActivity orders = orders(1);
        ListView unpaid = tab(orders, 1, 2);
        assertEquals("T9001", tradeOf(unpaid, 1));
        TestSupport.click(row(unpaid, 1).findViewById(R.id.cancel_btn));
        confirm();
        TestSupport.waitUntil("the cancel", () -> "订单已取消".equals(TestSupport.latestToast()));
        assertEquals(kept, tradeOf(tab(orders, 1, 1), 0));
        assertEquals(1, status("T9001"));
    }

    /** A new order of goods 101, to a pickup point or mailed: unpaid, then paid (steps 1), then sent on (steps 2). */
    private static String order(boolean pickup, int steps) {
        OKHttpEngine.getInterfaces().buy("101", 1, "1").toBlocking().first();
        if (pickup) {
            OKHttpEngine.getInterfaces().setAddressY("101").toBlocking().first();
        }
        String id = OKHttpEngine.getInterfaces().confirmPayOther(0, 0, "", 0, 2).toBlocking().first().getId();
        if (steps > 0) {
            OKHttpEngine.getInterfaces().confirmPayOrder(0, 1, 0, "888888", 2, id).toBlocking().first();
        }
        if (steps > 1) {
            OKHttpEngine.getInterfaces().remindSend(id).toBlocking().first();   // the stand-in seller sends it at once
        }
        return id;
    }

    /** Pulls the list up (or down) once no answer is on its way any more. */
    private static void pull(ListView list, boolean up) {
        TestSupport.waitForRequests("the answers before the pull");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        View pullable = (View) list.getParent();
        row(list, 0);
        pull(pullable, up ? pullable.getHeight() - 50 : 50, up ? 50 : pullable.getHeight() - 50);
    }

    private static void showsFirstPage(OrderActivity screen, int tab, String newest) {
        TestSupport.waitForRequests("the reload");
        assertEquals(newest, tradeOf(tab(screen, tab, 5), 0));
    }

    @Test
    public void aReturnATabSwitchOrAConfirmedOrderShowsTheFirstPageAgain() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        for (int i = 0; i < 5; i++) {
            order(false, 0);
        }
        for (int i = 0; i < 5; i++) {
            order(false, 2);
        }
        for (int i = 0; i < 4; i++) {
            order(true, 2);
        }
        // tab, rows after one pull up, the button on row 5 (the second page) that is confirmed
        int[][] tabs = {{1, 6, R.id.cancel_btn}, {3, 6, R.id.make_sure_btn}, {4, 6, R.id.since_btn}, {0, 10, R.id.make_sure_btn}};
        for (int[] t : tabs) {
            ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("tab_pos", t[0])).setup();
            OrderActivity screen = controller.get();
            ListView list = tab(screen, t[0], 5);
            String newest = tradeOf(list, 0);
            pull(list, true);
            tab(screen, t[0], t[1]);
            controller.pause().resume();   // back from another screen
            showsFirstPage(screen, t[0], newest);
            pull(list, true);
            tab(screen, t[0], t[1]);
            TabLayout bar = screen.findViewById(R.id.rank_tb);
            bar.getTabAt(t[0] == 0 ? 1 : t[0] - 1).select();
            bar.getTabAt(t[0]).select();
            showsFirstPage(screen, t[0], newest);
            pull(list, true);
            TestSupport.click(row(tab(screen, t[0], t[1]), 5).findViewById(t[2]));
            confirm();
            showsFirstPage(screen, t[0], newest);
        }
    }

    @Test
    public void aFailedPullEndsItsIndicatorAndTheNextPullAsksForThatPageAgain() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        for (int i = 0; i < 5; i++) {
            order(false, 0);
        }
        int[][] tabs = {{0, 5, 10}, {1, 5, 6}, {3, 1, 1}, {4, 2, 2}};   // tab, rows, rows after one pull up
        for (int[] t : tabs) {
            OrderActivity screen = orders(t[0]);
            ListView list = tab(screen, t[0], t[1]);
            TestSupport.waitForRequests("the first-page answers");
            failedPullsAreAskedAgain(screen, t[0], list, t[2]);
        }
    }

    /**
     * A pull up and then a pull down while the server fails: each ends its indicator and shows
     * why, the next pull up asks for the page that failed (rowsAfter rows), and the failed reload
     * leaves the emptied list, whose adapter was told.
     */
    private static void failedPullsAreAskedAgain(OrderActivity screen, int tab, ListView list, int rowsAfter) {
        PullToRefreshBase<?> pullable = (PullToRefreshBase<?>) list.getParent();
        TestSupport.backend().down = true;
        ShadowToast.reset();
        pull(list, true);
        TestSupport.waitForRequests("the failed page");
        assertFalse(pullable.isRefreshing());
        assertEquals(Constants.MSG_NET_ERROR, TestSupport.latestToast());
        TestSupport.backend().down = false;
        pull(list, true);
        tab(screen, tab, rowsAfter);   // the page that failed, not the one after it
        TestSupport.backend().down = true;
        pull(list, false);
        TestSupport.waitForRequests("the failed reload");
        assertEquals(null, row(list, 0));
        assertFalse(pullable.isRefreshing());
        TestSupport.backend().down = false;
    }

    /** Confirms the action of a button on a row of all orders and closes the screen before the answer comes. */
    private static void answerAfterClosing(int row, int button) {
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("tab_pos", 0)).setup();
        ListView list = tab(controller.get(), 0, 5);
        TestSupport.waitForRequests("the lists");
        View tap = row(list, row).findViewById(button);
        if (button == R.id.remind_btn) {
            tap.performClick();
        } else {
            TestSupport.click(tap);
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_rl).performClick();
        }
        controller.pause().stop().destroy();
        TestSupport.waitForRequests("the answer");
    }

    @Test
    public void anAnswerThatComesAfterTheScreenClosedIsNotShownAsAFailure() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        order(false, 1);   // paid, to be sent: its row has the remind button
        OKHttpEngine.getInterfaces().remindSend("T9008").toBlocking().first();   // at the pickup point now
        answerAfterClosing(0, R.id.remind_btn);
        assertNotEquals(Constants.MSG_NET_ERROR, TestSupport.latestToast());
        answerAfterClosing(2, R.id.since_btn);
        assertEquals("已确认自提", TestSupport.latestToast());
    }

    @Test
    public void theToShipTabShowsTheFirstPageAgainAndAFailedPullIsAskedAgain() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        for (int i = 0; i < 6; i++) {
            order(false, 1);   // paid, to be sent: seven rows with T9003
        }
        ActivityController<OrderActivity> controller = Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("tab_pos", 2)).setup();
        OrderActivity screen = controller.get();
        ListView list = tab(screen, 2, 5);
        String newest = tradeOf(list, 0);
        pull(list, true);
        tab(screen, 2, 7);
        controller.pause().resume();   // back from another screen
        showsFirstPage(screen, 2, newest);
        pull(list, true);
        tab(screen, 2, 7);
        TabLayout bar = screen.findViewById(R.id.rank_tb);
        bar.getTabAt(1).select();
        bar.getTabAt(2).select();
        showsFirstPage(screen, 2, newest);

        failedPullsAreAskedAgain(screen, 2, list, 7);
    }
}
