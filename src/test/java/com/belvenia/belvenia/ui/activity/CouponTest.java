/*
 * Checks the two coupon screens in their empty state. The my-coupons screen, opened from the main
 * screen of a logged-in account, has three labelled tabs that move the pager to the same page. The
 * coupon chooser, built with no extras, shows its empty text and closes when "no coupon" is
 * tapped.
 */
package com.belvenia.belvenia.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;

import com.belvenia.belvenia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static com.belvenia.belvenia.TestSupport.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Coupons. There is no coupon endpoint: the lists show their empty text. */
@RunWith(RobolectricTestRunner.class)
public class CouponTest {
    @Test
    public void myCouponsHaveThreeTabsThatAreEmpty() {
        MainActivity main = AgentApplicationTest.myTab("13800000001").get();
        click(main.findViewById(R.id.all_coupon_iv));
        MyCouponActivity coupons = AgentApplicationTest.next(main, MyCouponActivity.class);
        TabLayout tabs = coupons.findViewById(R.id.coupon_tb);
        assertEquals("未使用 已使用 已过期", tabs.getTabAt(0).getText() + " " + tabs.getTabAt(1).getText() + " " + tabs.getTabAt(2).getText());
        ViewPager pages = coupons.findViewById(R.id.vp_fragment);
        for (int page = 0; page < 3; page++) {
            // The tab views are the children of the TabLayout's first child, so clicking the
            // page-th one selects that tab, and the pager must follow with the same index.
            click(((ViewGroup) tabs.getChildAt(0)).getChildAt(page));
            assertEquals(page, pages.getCurrentItem());
        }
        assertTrue(coupons.findViewById(R.id.empty_tv).isShown());
    }

    @Test
    public void choosingNoCouponClosesTheChoice() {
        // Built with no intent and no login, so the chooser has nothing to list.
        ChooseCouponActivity choose = Robolectric.buildActivity(ChooseCouponActivity.class).setup().get();
        assertTrue(choose.findViewById(R.id.empty_tv).isShown());
        click(choose.findViewById(R.id.unuse_coupon_ll));
        assertTrue(choose.isFinishing());
    }
}
