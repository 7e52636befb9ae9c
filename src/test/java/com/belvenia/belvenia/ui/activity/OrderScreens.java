package com.belvenia.belvenia.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.bean.OrderBean;
import com.belvenia.belvenia.http.OKHttpEngine;
import com.belvenia.belvenia.util.UserConfig;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** What the checkout and order tests do again and again: open the next screen, read rows, pay. */
class OrderScreens {

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The screen that `from` started last, built as the system would. */
    static <A extends Activity> A next(Activity from, Class<A> type) {
        TestSupport.waitUntil(type.getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Logs out (as the settings screen does, locally) and logs in as another user. */
    static void logInAs(String mobile, String password) {
        UserConfig.editor.clear().commit();
        TestSupport.logIn(mobile, password);
    }

    /** The confirm screen for the pre-order just made, once it shows the pre-order. */
    static MakeSureActivity makeSure(int isScore) {
        MakeSureActivity screen = Robolectric.buildActivity(MakeSureActivity.class, new Intent().putExtra("isScore", isScore)).setup().get();
        TestSupport.waitUntil("the pre-order", () -> !text(screen, R.id.total_price_tv).isEmpty());
        shadowOf(screen).clearNextStartedActivities();
        return screen;
    }

    static OrderActivity orders(int tab) {
        return Robolectric.buildActivity(OrderActivity.class, new Intent().putExtra("tab_pos", tab)).setup().get();
    }

    /** The list of an order tab once it shows `rows` rows, laid out so that its rows can be tapped. */
    static ListView tab(OrderActivity screen, int tab, int rows) {
        ListView[] list = new ListView[1];
        TestSupport.waitUntil("tab " + tab + " with " + rows + " rows", () -> {
            Fragment page = screen.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_fragment + ":" + tab);
            list[0] = page == null || page.getView() == null ? null
                    : ((PullToRefreshListView) page.getView().findViewById(R.id.lv)).getRefreshableView();
            return list[0] != null && list[0].getAdapter() != null && list[0].getAdapter().getCount() == rows;
        });
        return list[0];
    }

    /** Row `i` of a list, laid out tall enough that every row is on screen. */
    static View row(ListView list, int i) {
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 8000);
        return list.getChildAt(i);
    }

    static String tradeOf(ListView list, int row) {
        return ((OrderBean.DataBean) list.getAdapter().getItem(row)).getId();
    }

    /** Taps `view` and answers the dialog that this brings up (after a request, perhaps). */
    static Dialog dialogOf(View view) {
        Dialog before = ShadowDialog.getLatestDialog();
        TestSupport.click(view);
        TestSupport.waitUntil("a dialog", () -> ShadowDialog.getLatestDialog() != before);
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the OK of the confirm dialog on screen. */
    static void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        TestSupport.click(dialog.findViewById(R.id.ok_rl));
    }

    /** An order's status as the server keeps it (-1: not one of this user's orders). */
    static int status(String tradeId) {
        for (OrderBean.DataBean trade : OKHttpEngine.getInterfaces().getAllOrder(-1, 100, 0, 0).toBlocking().first().getData()) {
            if (trade.getId().equals(tradeId)) {
                return trade.getOrders().get(0).getStatus();
            }
        }
        return -1;
    }

    /** The amount of the newest line in the balance log. */
    static String lastBalanceChange() {
        return OKHttpEngine.getInterfaces().getBalance(1, 0).toBlocking().first().getData().get(0).getMoney();
    }

    /** Types the six digits into the payment password panel once it shows. */
    static void typePassword(Activity screen, String password) {
        TestSupport.waitUntil("the password panel", () -> screen.findViewById(R.id.pay_rl).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.input_pay_et)).setText(password);
    }

    /** Lets the screens' two-second guard against double taps run out. */
    static void waitOutGuard() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
    }
}
