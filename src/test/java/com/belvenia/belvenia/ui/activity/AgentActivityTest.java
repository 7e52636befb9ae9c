/*
 * Opens an agent's records screen for a logged-in seed user, either through the sales figure on
 * the My tab or directly with a "way" extra. It waits for the list, then compares the shown
 * totals, rows, star icons and links with the backend's seed data. rows reads list rows as text,
 * records does the setup, and month builds the year/month labels expected on the rows.
 */
package com.belvenia.belvenia.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** An agent's records (AgentActivity, opened by the sales figure on the My tab with "way" 1). */
@RunWith(RobolectricTestRunner.class)
public class AgentActivityTest {

    /** The texts of the given views in each row of the list's own adapter (headers left out). */
    public static List<String> rows(ListView list, int... ids) {
        ListAdapter adapter = list.getAdapter();
        // A ListView with header views wraps the adapter it was given, so unwrapping it leaves the
        // headers out of both the count and the rows.
        if (adapter instanceof HeaderViewListAdapter) {
            adapter = ((HeaderViewListAdapter) adapter).getWrappedAdapter();
        }
        List<String> out = new ArrayList<>();
        // With no adapter set yet, the result is an empty list, which the wait in records treats
        // as not loaded.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            // Passing null as the recycled view asks the adapter for a newly built row for each
            // position.
            View row = adapter.getView(i, null, list);
            StringBuilder line = new StringBuilder();
            for (int id : ids) {
                // Texts are joined with single spaces. With no ids, each row gives an empty
                // string, which is enough when only the row count matters.
                line.append(line.length() == 0 ? "" : " ").append(((TextView) row.findViewById(id)).getText());
            }
            out.add(line.toString());
        }
        return out;
    }

    /** As seed user 1 (level 3): way 1 is what the sales figure on the My tab opens. */
    private static AgentActivity records(int way) {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        AgentActivity agent;
        if (way == 1) {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            click(main.findViewById(R.id.my_rb));
            // Starts left over from logging in and switching tabs are dropped, so the next started
            // activity is the one opened by the sales figure.
            shadowOf(main).clearNextStartedActivities();
            click(main.findViewById(R.id.sell_ll));
            agent = AgentApplicationTest.next(main, AgentActivity.class);
        } else {
            // Any other way opens the screen directly, with the value passed as the "way" extra.
            agent = Robolectric.buildActivity(AgentActivity.class, new Intent().putExtra("way", way)).setup().get();
        }
        ListView list = agent.findViewById(R.id.agent_lv);
        // The screen counts as loaded once its one header view is in and the wrapped adapter holds
        // at least two rows.
        TestSupport.waitUntil("the records", () -> list.getHeaderViewsCount() == 1 && rows(list).size() >= 2);
        return agent;
    }

    private static String month(int offset) {
        Calendar month = Calendar.getInstance();
        // The day is pinned to the 1st so only the month and year move. For example, an offset of
        // -1 in January gives the previous year with month 12.
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, offset);
        return new SimpleDateFormat("yyyy/MM").format(month.getTime());
    }

    @Test
    public void anAreaAgentSeesTheAreaRecordsAndTheirLinks() {
        AgentActivity agent = records(1);
        assertEquals("8600.00元 172.00元 30400.00元 608.00元", AgentApplicationTest.text(agent, R.id.month_money_tv) + " "
                + AgentApplicationTest.text(agent, R.id.month_include_tv) + " " + AgentApplicationTest.text(agent, R.id.all_money_tv)
                + " " + AgentApplicationTest.text(agent, R.id.all_include_tv));
        ListView list = agent.findViewById(R.id.agent_lv);
        // Rows are newest month first, and only the first three are compared.
        assertEquals(Arrays.asList(month(0) + " 区域奖励 172.00元", month(-1) + " 区域奖励 240.00元", month(-2) + " 区域奖励 196.00元"),
                rows(list, R.id.month_tv, R.id.money_tv).subList(0, 3));

        click(agent.findViewById(R.id.set_location_iv));
        SetLocationActivity centres = AgentApplicationTest.next(agent, SetLocationActivity.class);
        // The centre picker must be opened with location 2.
        assertEquals(2, centres.getIntent().getIntExtra("location", 0));
        click(agent.findViewById(R.id.order_iv));
        AgentApplicationTest.next(agent, OrderFormActivity.class);
        click(agent.findViewById(R.id.recommend_record_tv));
        // Only the started intent is checked, and the recommend screen itself is not built.
        assertEquals(RecommendActivity.class.getName(), shadowOf(agent).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theMonthlyRecordsShowThisMonthAboveThePastMonths() {
        AgentActivity agent = records(2);
        assertEquals("D2 160.00元", AgentApplicationTest.text(agent, R.id.star_tv) + " " + AgentApplicationTest.text(agent, R.id.money_tv));
        assertEquals(View.VISIBLE, agent.findViewById(R.id.star_two_iv).getVisibility());
        assertEquals(View.GONE, agent.findViewById(R.id.star_three_iv).getVisibility());
        // The current month is shown in the header above, so the rows start from the month before.
        // By the third row the level has dropped to D1.
        assertEquals(Arrays.asList(month(-1) + " D2 月度奖励 280.00元", month(-2) + " D2 月度奖励 205.00元", month(-3) + " D1 月度奖励 75.00元"),
                rows(agent.findViewById(R.id.agent_lv), R.id.month_tv, R.id.star_tv, R.id.money_tv).subList(0, 3));
    }
}
