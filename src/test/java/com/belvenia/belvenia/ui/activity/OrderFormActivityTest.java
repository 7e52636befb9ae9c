/*
 * Tests the operation centre's month filter and the paging of its order list, on a tall screen so
 * the wheels and list have room to lay out. tapRowBelow and pullUp imitate a finger with raw
 * MotionEvents and then advance the main looper so posted work and animations run;
 * PersonInformationActivityTest reuses tapRowBelow. Rows are compared as order number, status and
 * subsidy text read through AgentActivityTest.rows, and the month's subsidy total through
 * money_tv, before and after each change of month.
 */
package com.belvenia.belvenia.ui.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The operation centre's pickup orders, month by month (DialogUtils' month dialog). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1600dp")
public class OrderFormActivityTest {

    /** A tap on the row this many rows below the wheel's centre, as a finger makes it. */
    static void tapRowBelow(Dialog dialog, int wheelId, int rows) {
        View wheel = dialog.findViewById(wheelId);
        // Each row counts as 40dp. At density 2, rows = 1 puts the tap 80 pixels below the wheel's
        // centre; a negative count taps above it, so -1 aims at the row before the selected one.
        float y = wheel.getHeight() / 2f + rows * 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        // DOWN and UP land at the same point 50 ms apart with no move between them, so the wheel
        // gets no drag.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, y, 0));
        // Lets the wheel's scroll to the tapped row run on the main looper before the dialog is
        // drawn.
        ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
        View root = dialog.getWindow().getDecorView();
        for (int i = 0; i < 2; i++) {   // the wheel settles as the dialog redraws
            root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
        }
    }

    /** Pulls the list up from its end, as a finger does to load the next page. */
    private static void pullUp(View view) {
        long t = SystemClock.uptimeMillis();
        // Starts in the middle of the width, 20 pixels above the bottom edge.
        float x = view.getWidth() / 2f, y = view.getHeight() - 20;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 60 pixels, 20 ms apart, drag the finger 600 pixels upward; it lifts at that
        // same point 300 ms after the touch began.
        for (int i = 1; i <= 10; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 300, MotionEvent.ACTION_UP, x, y - 600, 0));
        // Runs what the release posted, such as the start of the refresh.
        ShadowLooper.idleMainLooper();
    }

    /** Pulls the list up while the server fails every request, and waits until the pull has ended. */
    static void pullUpWhileDown(PullToRefreshListView list) {
        TestSupport.waitForRequests("the first page");
        ListView rows = list.getRefreshableView();
        rows.setSelection(rows.getCount() - 1);   // scrolled to its end, where a pull up starts
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);   // and the first page's indicator has ended
        // Every request fails from here on. The finally block resets the flag even if an assert
        // throws, so later tests see a working server.
        TestSupport.backend().down = true;
        try {
            pullUp(list);
            // The pull must have started a refresh; otherwise the wait below would pass at once.
            assertTrue(list.isRefreshing());
            TestSupport.waitUntil("the failed pull to end", () -> {
                // Each check moves the looper on by 100 ms, letting the failed answer and the end
                // of the indicator run.
                ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
                return !list.isRefreshing();
            });
        } finally {
            TestSupport.backend().down = false;
        }
    }

    private static String label(Calendar month) {
        // Has the same layout as the screen's date label; month 3, for example, is written with a
        // leading zero as "03".
        return new SimpleDateFormat("yyyy 年 MM 月").format(month.getTime());
    }

    @Test
    public void anotherMonthShowsThatMonthsOrdersAndTheirSubsidy() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        OrderFormActivity form = Robolectric.buildActivity(OrderFormActivity.class).setup().get();
        PullToRefreshListView orders = form.findViewById(R.id.order_lv);
        ListView list = orders.getRefreshableView();
        // The month counts as loaded only when there are rows and the subsidy text is longer than
        // one character.
        TestSupport.waitUntil("this month's orders", () -> list.getAdapter().getCount() > 0 && AgentApplicationTest.text(form, R.id.money_tv).length() > 1);
        Calendar month = Calendar.getInstance();
        assertEquals(label(month), AgentApplicationTest.text(form, R.id.date_tv));
        List<String> thisMonth = AgentActivityTest.rows(list, R.id.order_num_tv, R.id.status_tv, R.id.subsidy_tv);
        String thisMonthsSubsidy = AgentApplicationTest.text(form, R.id.money_tv);

        click(form.findViewById(R.id.date_iv));
        Dialog months = ShadowDialog.getLatestDialog();
        // Going back one month from January also goes back a year. The first wheel moves up a row
        // and the second moves eleven rows down, from January to December. In any other month,
        // only the second wheel moves up one row.
        if (month.get(Calendar.MONTH) == Calendar.JANUARY) {
            tapRowBelow(months, R.id.dialog_date_wheel1, -1);
            tapRowBelow(months, R.id.dialog_date_wheel2, 11);
        } else {
            tapRowBelow(months, R.id.dialog_date_wheel2, -1);
        }
        click(months.findViewById(R.id.dialog_date_confirm));
        // The expected month is moved back only after the confirm tap, so the label check compares
        // against the newly chosen month.
        month.add(Calendar.MONTH, -1);
        assertEquals(label(month), AgentApplicationTest.text(form, R.id.date_tv));
        TestSupport.waitUntil("last month's orders and subsidy", () -> {
            List<String> rows = AgentActivityTest.rows(list, R.id.order_num_tv, R.id.status_tv, R.id.subsidy_tv);
            // The old rows stay on screen until the new answer arrives. So both the rows and the
            // subsidy must differ from this month's before last month counts as shown.
            return !rows.isEmpty() && !rows.equals(thisMonth) && !thisMonthsSubsidy.equals(AgentApplicationTest.text(form, R.id.money_tv));
        });
        List<String> lastMonth = AgentActivityTest.rows(list, R.id.order_num_tv, R.id.status_tv, R.id.subsidy_tv);
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);   // the earlier answers' indicators have ended
        ((TextView) form.findViewById(R.id.money_tv)).setText("");   // only the pull's own subsidy answer fills it again
        pullUp(orders);
        assertTrue(orders.isRefreshing());
        // The pull adds nothing. Once it ends and its subsidy answer has refilled money_tv, the
        // rows must still equal lastMonth.
        TestSupport.waitUntil("no more of them", () -> {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);   // the list settles a second after the answer
            return !orders.isRefreshing() && AgentApplicationTest.text(form, R.id.money_tv).length() > 1;
        });
        assertEquals(lastMonth, AgentActivityTest.rows(list, R.id.order_num_tv, R.id.status_tv, R.id.subsidy_tv));

        // Back to this month: all of its orders again, and only those.
        click(form.findViewById(R.id.date_iv));
        // Confirming the reopened dialog without moving a wheel must bring this month back, which
        // the wait below expects.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_date_confirm));
        TestSupport.waitUntil("this month's orders again", () -> {
            List<String> rows = AgentActivityTest.rows(list, R.id.order_num_tv, R.id.status_tv, R.id.subsidy_tv);
            return thisMonthsSubsidy.equals(AgentApplicationTest.text(form, R.id.money_tv)) && !rows.isEmpty() && !rows.equals(lastMonth);
        });
        assertEquals(thisMonth, AgentActivityTest.rows(list, R.id.order_num_tv, R.id.status_tv, R.id.subsidy_tv));
    }

    @Test
    public void aFailedPullEnds() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        OrderFormActivity form = Robolectric.buildActivity(OrderFormActivity.class).setup().get();
        // pullUpWhileDown holds the asserts: the pull starts a refresh, and that refresh ends
        // although the server fails.
        pullUpWhileDown(form.findViewById(R.id.order_lv));
    }
}
