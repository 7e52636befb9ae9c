// A stand-in for RollViewPager (com.jude.rollviewpager), which no registry serves here, written from the app's calls.
package com.jude.rollviewpager.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.jude.rollviewpager.RollPagerView;

/**
 * A pager adapter whose pages repeat: it reports many times the real count, and page p shows real
 * page p % getRealCount(). {@link RollPagerView} starts it in the middle and re-centres it when
 * the user nears either end, so paging never runs out in practice.
 */
public abstract class LoopPagerAdapter extends PagerAdapter {
    private static final int LOOPS = 100;

    /**
     * @param viewPager the roll view this adapter is meant for; the wiring happens in
     *                  {@link RollPagerView#setAdapter}, so nothing is kept from it here
     */
    public LoopPagerAdapter(RollPagerView viewPager) {
    }

    /** Builds the view of real page {@code position} (0 to getRealCount() - 1). */
    public abstract View getView(ViewGroup container, int position);

    /** The number of distinct pages. */
    public abstract int getRealCount();

    @Override
    public int getCount() {
        int real = getRealCount();
        return real <= 1 ? real : real * LOOPS;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = getView(container, position % getRealCount());
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE; // rebuild the pages when the data changes
    }
}
