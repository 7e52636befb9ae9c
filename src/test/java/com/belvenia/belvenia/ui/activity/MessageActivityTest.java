/*
 * Robolectric tests of the message list after a fresh install and login. The first test waits for
 * the list to fill, reads each row's title and content with MoneyActivityTest.rows, then opens the
 * main screen's "my" tab and checks how the unread badge ends up. The second test makes a pull up
 * fail with OrderFormActivityTest.pullUpWhileDown and checks that the page counter has not moved
 * and that the network-error toast is shown.
 */
package com.belvenia.belvenia.ui.activity;

import android.view.View;
import android.widget.ListView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.pellalio.baselib.common.Constants;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The messages, which are read once listed. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    @Test
    public void messagesAreListedAndRead() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) messages.findViewById(R.id.lv)).getRefreshableView();
        // The rows come from an asynchronous answer, so asserting before this wait would see an
        // empty adapter.
        TestSupport.waitUntil("the messages", () -> list.getAdapter().getCount() > 0);
        assertEquals("[发货通知 您的订单BV0004已发货，请注意查收。, 系统通知 您的区域代理资格已生效。]",
                MoneyActivityTest.rows(list, R.id.title_tv, R.id.content_tv).toString());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.my_rb));
        // Leaving GONE marks the unread-count answer as arrived; only then does the INVISIBLE
        // check below mean something.
        TestSupport.waitUntil("the unread count", () -> main.findViewById(R.id.msg_num_rl).getVisibility() != View.GONE);
        assertEquals(View.INVISIBLE, main.findViewById(R.id.msg_num_rl).getVisibility());
    }

    @Test
    public void aFailedPullEndsAndItsPageIsAskedAgain() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        OrderFormActivityTest.pullUpWhileDown(messages.findViewById(R.id.lv));
        // The page stays 0, so the failed page is not counted as loaded and the next pull asks for
        // it again.
        assertEquals(0, messages.page);
        assertEquals(Constants.MSG_NET_ERROR, TestSupport.latestToast());
    }
}
