/*
 * Exercises baselib's dialog helpers on a bare activity. Each test builds a dialog, shows it,
 * drives its views with TestSupport.click and checks visibility, text and the callbacks logged in
 * calls. Timed behaviour, such as the loading indicator and the share buttons' entrance, is
 * reached by advancing the main looper's clock with ShadowLooper rather than by real waiting.
 * setUp resets app state through TestSupport.freshInstall before it creates the activity, so every
 * test starts from a fresh install.
 */
package com.pellalio.baselib.util;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.belvenia.belvenia.TestSupport;
import com.pellalio.baselib.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** DialogUtil's dialogs and PopupWindowUtil, on baselib's layouts and styles. */
@RunWith(RobolectricTestRunner.class)
public class DialogUtilTest {
    private Activity screen;
    /**
     * Log that the callback lambdas share. JUnit builds a new test instance for each test, so the
     * log starts empty every time, and its toString order is the order in which the callbacks ran.
     */
    private final List<String> calls = new ArrayList<>();

    @Before
    public void setUp() {
        TestSupport.freshInstall();
        // setup() drives the activity through create, start and resume, so the dialogs are shown
        // over a resumed activity.
        screen = Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * The cast is unchecked: an id that is not in the dialog gives a NullPointerException, and an
     * id on a view that is not a TextView gives a ClassCastException.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void confirmDialogAsksFirst() {
        Dialog dialog = new DialogUtil().getConfirmDialog(screen, "删除地址", "确定删除该地址吗？", () -> calls.add("confirmed"));
        dialog.show();
        assertEquals("删除地址", text(dialog, R.id.tv_title));
        assertEquals("确定删除该地址吗？", text(dialog, R.id.tv_msg));
        // Cancel must dismiss the dialog without running the action. The dialog is then shown
        // again to prove that confirm both dismisses it and runs the action, and runs it only
        // once, hence the single entry.
        click(dialog.findViewById(R.id.bt_cancel));
        assertFalse(dialog.isShowing());
        dialog.show();
        click(dialog.findViewById(R.id.bt_confirm));
        assertFalse(dialog.isShowing());
        assertEquals("[confirmed]", calls.toString());

        // The one-button form can only be closed by its button.
        Dialog notice = new DialogUtil().getDialog(screen, "提示", "订单已提交", "知道了", () -> calls.add("ok"));
        notice.show();
        // The cancel button is GONE, not merely INVISIBLE, so it takes no room beside the single
        // button.
        assertEquals(View.GONE, notice.findViewById(R.id.bt_cancel).getVisibility());
        notice.onBackPressed();
        assertTrue(notice.isShowing());
        assertEquals("知道了", text(notice, R.id.bt_confirm));
        click(notice.findViewById(R.id.bt_confirm));
        assertFalse(notice.isShowing());
        // calls still holds the first test's entry, so the order shows that each dialog ran only
        // its own callback.
        assertEquals("[confirmed, ok]", calls.toString());
    }

    @Test
    public void loadingDialogShowsItsIndicatorWhileUp() {
        Dialog loading = DialogUtil.loadingDialog(screen);
        View indicator = loading.findViewById(R.id.av_loading);
        loading.show();
        // 300 ms of main-looper time lets any delayed step of the indicator run. Afterwards the
        // indicator is expected to be fully visible, with alpha exactly 1.
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, indicator.getVisibility());
        assertEquals(1f, indicator.getAlpha(), 0f);
        loading.dismiss();
        ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
        // After dismiss and another 300 ms, the indicator is expected to be GONE and not just
        // faded, so hiding it must happen on dismissal.
        assertEquals(View.GONE, indicator.getVisibility());
    }

    @Test
    public void shareDialogSlidesInAndHandsOnTheTap() {
        // The listener gets the tapped view and tells the buttons apart by id. Any id other than
        // share_weixin_friends is logged under the other label.
        Dialog share = new DialogUtil().liveShareDialog(screen, v -> calls.add(v.getId() == R.id.share_weixin_friends ? "朋友圈" : "微信好友"));
        share.show();
        // idle() runs only the tasks that are already due. Right after show the friends button is
        // still INVISIBLE, so its appearance must be scheduled for later.
        shadowOf(Looper.getMainLooper()).idle();
        View friends = share.findViewById(R.id.share_weixin_friends);
        assertEquals(View.INVISIBLE, friends.getVisibility());
        // A further second of clock time lets the delayed entrance finish.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertEquals(View.VISIBLE, friends.getVisibility());
        click(friends);
        assertEquals("[朋友圈]", calls.toString());
        click(share.findViewById(R.id.share_relative));
        // The close may be animated, so the clock runs another second before isShowing is checked.
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS);
        assertFalse("a tap beside the buttons closes it", share.isShowing());
    }

    @Test
    public void popupClosesByItsButton() {
        PopupWindowUtil popup = new PopupWindowUtil(screen);
        // Gravity 0 and offset 0,0 place the popup at the window's origin. The decor view is
        // passed as the anchor it is shown on.
        popup.showAtLocation(screen.getWindow().getDecorView(), 0, 0, 0);
        assertTrue(popup.isShowing());
        click(popup.getContentView().findViewById(R.id.dialog_cancel));
        assertFalse(popup.isShowing());
    }
}
