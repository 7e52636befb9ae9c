// A stand-in for RollViewPager (com.jude.rollviewpager), which no registry serves here, written from the app's calls.
package com.jude.rollviewpager;

/** Told when a page of a {@link RollPagerView} is tapped. */
public interface OnItemClickListener {
    /** @param position the real page position, from 0 to the adapter's real count - 1 */
    void onItemClick(int position);
}
