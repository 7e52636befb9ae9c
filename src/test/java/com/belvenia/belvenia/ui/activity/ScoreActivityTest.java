/*
 * Logs in on a fresh install, opens the points log, and compares the shown total and each row, a
 * remark followed by a signed change.
 */
package com.belvenia.belvenia.ui.activity;

import android.widget.ListView;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/** The points log. */
@RunWith(RobolectricTestRunner.class)
public class ScoreActivityTest {

    @Test
    public void pointsLogShowsTheTotalAndEachChange() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        ScoreActivity score = Robolectric.buildActivity(ScoreActivity.class).setup().get();
        ListView list = ((PullToRefreshListView) score.findViewById(R.id.score_lv)).getRefreshableView();
        // getCount is read without a null check, so the wrapped list must already hold its adapter
        // once the screen is set up; only its data is waited for.
        TestSupport.waitUntil("the log", () -> list.getAdapter().getCount() > 0);
        assertEquals("5000", ((TextView) score.findViewById(R.id.all_score_tv)).getText().toString());
        assertEquals("[积分兑换：定制保温杯 -300, 购物奖励 +700, 购物奖励 +4600]", MoneyActivityTest.rows(list, R.id.remark_tv, R.id.score_tv).toString());
    }
}
