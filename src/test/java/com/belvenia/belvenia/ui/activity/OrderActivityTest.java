package com.belvenia.belvenia.ui.activity;

import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static com.belvenia.belvenia.ui.activity.OrderScreens.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** E1 and E2 in the list: my orders by status, paged by pulling, and cancelling an unpaid one. */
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
}
