/*
 * Opens the rank screen from the My tab of a logged-in mobile and reads both pages of its pager,
 * the income ranking first and then the star ranking. The rankings helper flattens each page into
 * two strings, its own-place line and its rows, so one list comparison covers the whole screen. A
 * second mobile then must get the not-ranked lines instead.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertEquals;

/** The income and star rankings, with the user's own place or none. */
@RunWith(RobolectricTestRunner.class)
public class RankActivityTest {

    /** The rankings as the user sees them: each page's own line, then its rows. */
    private static List<String> rankings(String mobile) {
        MainActivity main = AgentApplicationTest.myTab(mobile).get();
        click(main.findViewById(R.id.rank_iv));
        RankActivity rank = AgentApplicationTest.next(main, RankActivity.class);
        ViewPager pages = rank.findViewById(R.id.vp_fragment);
        // Four slots, two per page: even indices hold a page's own-place line and odd indices its
        // rows, so page 0 fills 0 and 1 and page 1 fills 2 and 3.
        String[] shown = new String[4];
        for (int page = 0; page < 2; page++) {
            pages.setCurrentItem(page);
            // The page's view is taken by child index, which assumes the pager's children are in
            // page order.
            View view = pages.getChildAt(page);
            TextView mine = view.findViewById(R.id.my_rank_tv);
            ListView list = view.findViewById(R.id.rank_lv);
            // Both the adapter and a non-empty own-place text are waited for, since either may be
            // filled after the page is shown.
            TestSupport.waitUntil("the ranking", () -> list.getAdapter() != null && mine.getText().length() > 0);
            shown[2 * page] = mine.getText().toString();
            shown[2 * page + 1] = AgentActivityTest.rows(list, R.id.name_tv, R.id.num_tv).toString();
        }
        return Arrays.asList(shown);
    }

    @Test
    public void theRankingsShowTheUsersPlaceOrThatTheyAreNotOnThem() {
        assertEquals(Arrays.asList("您目前排在收入排行榜第2位，请再接再厉~", "[伟哥小店 ¥2170.00, 贝维尼亚官方 ¥1328.00, 阿杰 ¥45.00]",
                "您目前排在星级荣誉榜第2位，请再接再厉~", "[伟哥小店 6800.00, 贝维尼亚官方 3200.00, 阿杰 1500.00]"), rankings("13800000001"));
        // Only slots 0 and 2 are checked for this mobile; its rows are not asserted.
        List<String> notRanked = rankings("13800000002");
        assertEquals("您目前还未登上收入排行榜，请继续加油~", notRanked.get(0));
        assertEquals("您目前还未登上荣誉榜，请继续加油~", notRanked.get(2));
    }
}
