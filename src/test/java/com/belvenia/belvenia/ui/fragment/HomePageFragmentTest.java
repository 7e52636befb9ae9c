/*
 * Logs in, opens MainActivity without switching tabs, and checks the home page's mall list, its
 * banner and where its taps lead. The class runs with native graphics on a fixed 360×640 dp xhdpi
 * screen, so a screenshot of the loaded page can be taken and its path printed. After the list
 * holds four entries and the banner's first picture has loaded, the test checks one goods row's
 * title and price. It then checks the intents started by tapping that row and the two shortcut
 * areas.
 */
package com.belvenia.belvenia.ui.fragment;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.belvenia.belvenia.AppStartTest;
import com.belvenia.belvenia.R;
import com.belvenia.belvenia.TestSupport;
import com.belvenia.belvenia.ui.activity.MainActivity;
import com.belvenia.belvenia.ui.activity.ScoreDetailActivity;
import com.belvenia.belvenia.ui.activity.ScoreShopActivity;
import com.belvenia.belvenia.ui.activity.WeShopActivity;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, logged in: banners, the mall goods with prices and pictures, and where its taps lead. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomePageFragmentTest {

    @Test
    public void browseTheHomePage() throws Exception {
        TestSupport.freshInstall();
        TestSupport.logIn("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops the activities started during setup, so each getNextStartedActivity below returns
        // only what a tap started.
        shadowOf(main).clearNextStartedActivities();
        ListView list = main.findViewById(R.id.home_page_lv);
        // Waiting for a count of 4, not just for an adapter, keeps the rows read below from being
        // looked up before the list is filled.
        TestSupport.waitUntil("the goods", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        // The banner widget's first child is its ViewPager. Its LoopPagerAdapter reports the real
        // number of banners, 3, not the larger page count it uses for looping.
        ViewPager banner = (ViewPager) ((ViewGroup) main.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(3, ((LoopPagerAdapter) banner.getAdapter()).getRealCount());
        // The wait needs a drawable inside the first page, so the screenshot shows a loaded
        // picture and not an empty banner.
        TestSupport.waitUntil("the banner's picture", () -> ((ImageView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0)).getDrawable() != null);
        // Only the screenshot's path is printed, for inspection; nothing asserts on the image.
        System.out.println("home page: " + AppStartTest.screenshot(main, "home"));

        View second = list.getAdapter().getView(2, null, list);
        assertEquals("保湿爽肤水", ((TextView) second.findViewById(R.id.shop_title_tv)).getText().toString());
        assertEquals("¥128.00", ((TextView) second.findViewById(R.id.price_tv)).getText().toString());

        // The click goes in with position and id 2. The intent must carry shop_kind 0 and goods_id
        // as the string "2", not an int.
        list.performItemClick(second, 2, 2);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(ScoreDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(0, detail.getIntExtra("shop_kind", -1));
        assertEquals("2", detail.getStringExtra("goods_id"));
        // getNextStartedActivity removes the intent it returns, so each shortcut check sees only
        // the activity its own tap started.
        TestSupport.click(main.findViewById(R.id.shop_score_rl));
        assertEquals(ScoreShopActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        TestSupport.click(main.findViewById(R.id.shop_school_rl));
        assertEquals(WeShopActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
