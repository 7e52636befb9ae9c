/*
 * Logs in, attaches RecommendPersonFragment to a plain FragmentActivity's content view and waits
 * for its list. It then checks that the list names exactly 小芳 and 伟哥小店, in that order.
 */
package com.belvenia.belvenia.ui.fragment;

import android.support.v4.app.FragmentActivity;
import android.widget.ListView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.ui.activity.AgentActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

/** The direct referrals (RecommendPersonFragment, which no screen holds). */
@RunWith(RobolectricTestRunner.class)
public class RecommendPersonFragmentTest {
    @Test
    public void onlyTheUsersReferredDirectlyAreListed() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        RecommendPersonFragment fragment = new RecommendPersonFragment();
        // commitNow attaches the fragment at once, so getView on the next line already returns its
        // view.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        ListView members = fragment.getView().findViewById(R.id.rank_lv);
        TestSupport.waitUntil("the referrals", () -> members.getAdapter() != null);
        // Row names are read through AgentActivityTest.rows. Because the comparison is against the
        // whole list, any extra name would fail the test, not only a missing one.
        assertEquals(Arrays.asList("小芳", "伟哥小店"), AgentActivityTest.rows(members, R.id.name_tv));
    }
}
