/*
 * Tests the My tab of MainActivity for two accounts. With the first login, it waits until the
 * badges and balance are filled in and checks the numbers and labels shown. It then taps each
 * entry of a table of view ids paired with activity classes and checks which activity each tap
 * starts. With the second login, the referral-code row is hidden, and the join button is shown and
 * opens JoinInActivity. The text helper at the end reads a TextView's text from the activity.
 */
package com.belvenia.belvenia.ui.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.ui.activity.AllLocationActivity;
import com.belvenia.belvenia.ui.activity.JoinInActivity;
import com.belvenia.belvenia.ui.activity.MainActivity;
import com.belvenia.belvenia.ui.activity.MessageActivity;
import com.belvenia.belvenia.ui.activity.MoneyActivity;
import com.belvenia.belvenia.ui.activity.MyCouponActivity;
import com.belvenia.belvenia.ui.activity.MyInformationActivity;
import com.belvenia.belvenia.ui.activity.OrderActivity;
import com.belvenia.belvenia.ui.activity.RankActivity;
import com.belvenia.belvenia.ui.activity.RecommendActivity;
import com.belvenia.belvenia.ui.activity.RecommendCodeActivity;
import com.belvenia.belvenia.ui.activity.ScoreActivity;
import com.belvenia.belvenia.ui.activity.SettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The My tab's dashboard (balance, points, sales, level, badges) and the screens its rows open. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {

    @Test
    public void dashboardShowsTheAccountAndItsRowsOpenTheirScreens() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tapping my_rb switches MainActivity to the My tab. Its data is then awaited rather than
        // read at once.
        TestSupport.click(main.findViewById(R.id.my_rb));
        // The wait needs both badge rows visible and a balance that no longer reads "0". Otherwise
        // the assertions below could run before the account's data is shown.
        TestSupport.waitUntil("the badges", () -> main.findViewById(R.id.wait_since_num_rl).getVisibility() == View.VISIBLE
                && main.findViewById(R.id.msg_num_rl).getVisibility() == View.VISIBLE && !"0".equals(text(main, R.id.money_tv)));
        assertEquals("1000.00", text(main, R.id.money_tv));
        assertEquals("5000", text(main, R.id.score_tv));
        assertEquals("12800.00", text(main, R.id.sell_tv));
        assertEquals("身份：区域代理", text(main, R.id.dl_tv));
        assertEquals("BV0001", text(main, R.id.recommend_num_tv));
        assertEquals("1", text(main, R.id.msg_num_tv));
        // The four order badges are joined with spaces in the order pay, send, get, since, so one
        // assertion covers all of them.
        assertEquals("1 1 1 2", text(main, R.id.wait_pay_num_tv) + " " + text(main, R.id.wait_send_num_tv) + " "
                + text(main, R.id.wait_get_num_tv) + " " + text(main, R.id.wait_since_num_tv));
        // This account sees no join button, unlike the member in the second test.
        assertEquals(View.GONE, main.findViewById(R.id.join_iv).getVisibility());

        // Each pair is a view id and the activity its tap must start. Several order rows share
        // OrderActivity, and the loop checks only the class, so the extra is tested separately
        // after the loop.
        Object[][] rows = {{R.id.name_tv, MyInformationActivity.class}, {R.id.photo_iv, MyInformationActivity.class},
                {R.id.set_iv, SettingActivity.class}, {R.id.msg_iv, MessageActivity.class}, {R.id.score_ll, ScoreActivity.class},
                {R.id.money_ll, MoneyActivity.class}, {R.id.all_order_tv, OrderActivity.class}, {R.id.not_pay_ll, OrderActivity.class},
                {R.id.wait_send_ll, OrderActivity.class}, {R.id.wait_get_ll, OrderActivity.class}, {R.id.wait_since_ll, OrderActivity.class},
                {R.id.all_location_iv, AllLocationActivity.class}, {R.id.all_coupon_iv, MyCouponActivity.class},
                {R.id.recommend_num_iv, RecommendCodeActivity.class}, {R.id.rank_iv, RankActivity.class}, {R.id.agent_iv, RecommendActivity.class}};
        // Discards the intents queued by setup and the tab switch, so the loop's first read comes
        // from its first tap.
        shadowOf(main).clearNextStartedActivities();
        for (Object[] row : rows) {
            // The id was boxed into the Object array, so it is cast back to Integer for
            // findViewById.
            TestSupport.click(main.findViewById((Integer) row[0]));
            // The intent is popped, so each iteration reads exactly the intent of its own tap.
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(((Class<?>) row[1]).getName(), next.getComponent().getClassName());
        }
        // wait_get_ll is tapped again to check its extra: tab_pos must be 3, and -1 would mean the
        // extra is missing.
        TestSupport.click(main.findViewById(R.id.wait_get_ll));
        assertEquals(3, shadowOf(main).getNextStartedActivity().getIntExtra("tab_pos", -1));
    }

    @Test
    public void anOrdinaryMemberIsOfferedToJoin() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000002", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestSupport.click(main.findViewById(R.id.my_rb));
        View join = main.findViewById(R.id.join_iv);
        // The hidden referral-code row shows the member's data has been applied, and only then is
        // the join button's visibility checked.
        TestSupport.waitUntil("the member's rows", () -> main.findViewById(R.id.recommend_num_iv).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, join.getVisibility());
        shadowOf(main).clearNextStartedActivities();
        TestSupport.click(join);
        // The join screen is polled with peek, which leaves the intent queued for the get on the
        // next line.
        TestSupport.waitUntil("the join screen", () -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals(JoinInActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }
}
