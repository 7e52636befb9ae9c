/*
 * Builds six gifts with the first one picked and wraps them in adapters of four gifts per page and
 * in one unpaged adapter. It checks the page sizes, then picks a gift on the last page. That pick
 * must clear the pick held on the first page. A gift's background colour shows whether it is
 * picked.
 */
package com.pellalio.baselib.adapter;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.GridView;

import com.belvenia.belvenia.TestSupport;
import com.pellalio.baselib.R;
import com.pellalio.baselib.bean.GiftBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Gifts shown page by page; one gift at a time is picked across all pages. */
@RunWith(RobolectricTestRunner.class)
public class GiftPagerItemAdapterTest {

    private static int background(View item) {
        return ((ColorDrawable) item.findViewById(R.id.item_gift_layout).getBackground()).getColor();
    }

    @Test
    public void giftsArePagedAndOneIsPicked() {
        TestSupport.freshInstall();
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        ArrayList<GiftBean> gifts = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            GiftBean gift = new GiftBean();
            gift.setIcon("/img/gift-" + i + ".png");
            gifts.add(gift);
        }
        gifts.get(0).setSelected(true);
        // Page 0 with a page size of 4 holds gifts 0–3. Page 1 holds the remaining 6 − 4 = 2,
        // gifts 4 and 5.
        GiftPagerItemAdapter first = new GiftPagerItemAdapter(screen, gifts, 0, 4);
        GiftPagerItemAdapter last = new GiftPagerItemAdapter(screen, gifts, 1, 4);
        assertEquals(4, first.getCount());
        assertEquals(2, last.getCount());
        // Without page arguments, the adapter covers all six gifts.
        assertEquals(6, new GiftPagerItemAdapter(screen, gifts).getCount());

        GridView page = new GridView(screen);
        // Position 1 on page 1 is gift 1 × 4 + 1 = 5. It starts unpicked, so its background is
        // white.
        View item = last.getView(1, null, page);
        assertEquals(0xFFFFFFFF, background(item));
        // The pick is stored on the shared GiftBean objects, which is how page 1's adapter can
        // clear gift 0's pick.
        item.performClick();
        assertTrue(gifts.get(5).isSelected());
        assertFalse("the pick on the first page is cleared", gifts.get(0).isSelected());
        // Rebinding position 1 with the old view as convertView must now show the picked colour.
        assertEquals(0xFFDFDFDF, background(last.getView(1, item, page)));
    }
}
