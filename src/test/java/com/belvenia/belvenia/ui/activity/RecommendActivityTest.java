/*
 * Checks the team screen reached through the My tab's agent icon: the member list with each
 * member's total, the link to the referral code screen, and a member row opening that member's
 * orders. The team helper logs in, opens the screen and waits for the member adapter, so each test
 * starts from a loaded list.
 */
package com.belvenia.belvenia.ui.activity;

import android.widget.ListView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertEquals;

/** The team under the My tab's agent row, and a member's orders. */
@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    private static RecommendActivity team() {
        MainActivity main = AgentApplicationTest.myTab("13800000001").get();
        click(main.findViewById(R.id.agent_iv));
        RecommendActivity team = AgentApplicationTest.next(main, RecommendActivity.class);
        ListView members = team.findViewById(R.id.rank_lv);
        // Only the adapter is waited for; the member row tapped later is built through getView,
        // not taken from laid-out children.
        TestSupport.waitUntil("the team", () -> members.getAdapter() != null);
        return team;
    }

    @Test
    public void theTeamIsTheWholeDownline() {
        RecommendActivity team = team();
        assertEquals(Arrays.asList("小芳 总业绩0.00", "伟哥小店 总业绩36500.00", "阿杰 总业绩0.00"),
                AgentActivityTest.rows(team.findViewById(R.id.rank_lv), R.id.name_tv, R.id.performance_tv));
        click(team.findViewById(R.id.code_tv));
        AgentApplicationTest.next(team, RecommendCodeActivity.class);
    }

    @Test
    public void aMembersRowOpensTheirOrders() {
        RecommendActivity team = team();
        ListView members = team.findViewById(R.id.rank_lv);
        // Row 0 is built straight from the adapter, and its look area is clicked.
        click(members.getAdapter().getView(0, null, members).findViewById(R.id.look_rl));
        OrderLisrActivity orders = AgentApplicationTest.next(team, OrderLisrActivity.class);
        // The first member's row passes user id "2" to the orders screen.
        assertEquals("2", orders.getIntent().getStringExtra("user_id"));
        ListView list = ((PullToRefreshListView) orders.findViewById(R.id.lv)).getRefreshableView();
        // The order list fills after its request answers, so its count is polled before the rows
        // are read.
        TestSupport.waitUntil("the member's orders", () -> list.getAdapter().getCount() > 0);
        assertEquals(Arrays.asList("订单号：BV202612159010 待自提 玫瑰精华面膜 ¥177.00", "订单号：BV202611179011 已完成 即食燕窝礼盒 ¥399.00"),
                AgentActivityTest.rows(list, R.id.order_num_tv, R.id.status_tv, R.id.goods_tv, R.id.price_tv));
    }
}
