/*
 * Opens the points mall after a fresh login and checks that the banner has two real pages. The
 * goods list shows four items until the all row is tapped, after which it shows five and hides
 * that row. Tapping the first item's picture must start the detail screen in points mode for goods
 * 11.
 */
package com.belvenia.belvenia.ui.activity;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The points mall: its banner, four goods in points until "all" shows the rest, and a tap to the points detail. */
@RunWith(RobolectricTestRunner.class)
public class ScoreShopActivityTest {

    @Test
    public void browseThePointsMall() {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        ScoreShopActivity shop = Robolectric.buildActivity(ScoreShopActivity.class).setup().get();
        RecyclerView goods = shop.findViewById(R.id.goods_rv);
        // The banner widget holds its ViewPager as its first child, and the pager's adapter is
        // read from there.
        ViewPager banner = (ViewPager) ((ViewGroup) shop.findViewById(R.id.banner)).getChildAt(0);
        TestSupport.waitUntil("the goods and the banner", () -> goods.getAdapter() != null && banner.getAdapter() != null);
        // getRealCount gives the number of banner pages rather than the looping adapter's paging
        // count.
        assertEquals(2, ((LoopPagerAdapter) banner.getAdapter()).getRealCount());
        assertEquals(4, goods.getAdapter().getItemCount());
        View all = shop.findViewById(R.id.all_rl);
        assertEquals(View.VISIBLE, all.getVisibility());
        TestSupport.click(all);
        // The count changes right after the tap with no wait, so the screen must already hold all
        // five goods.
        assertEquals(5, goods.getAdapter().getItemCount());
        assertEquals(View.GONE, all.getVisibility());

        // Rows are laid out after the adapter changes, so children are waited for before the first
        // is read.
        TestSupport.waitUntil("the rows", () -> goods.getChildCount() > 0);
        View first = goods.getChildAt(0);
        assertEquals("定制保温杯 300积分 ￥89.00", ((TextView) first.findViewById(R.id.title_tv)).getText() + " "
                + ((TextView) first.findViewById(R.id.score_tv)).getText() + " " + ((TextView) first.findViewById(R.id.price_tv)).getText());
        shadowOf(shop).clearNextStartedActivities();
        TestSupport.click(first.findViewById(R.id.iv));
        Intent detail = shadowOf(shop).getNextStartedActivity();
        assertEquals(ScoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        // shop_kind 1 is the points mode that ScoreDetailActivityTest opens for goods 11.
        assertEquals(1, detail.getIntExtra("shop_kind", -1));
        assertEquals("11", detail.getStringExtra("goods_id"));
    }
}
