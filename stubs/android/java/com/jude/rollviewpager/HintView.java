// A stand-in for RollViewPager (com.jude.rollviewpager), which no registry serves here, written from the app's calls.
package com.jude.rollviewpager;

/**
 * The page indicator of a {@link RollPagerView}. An implementation that is a View is shown at the
 * bottom of the roll view.
 */
public interface HintView {
    /** The number of real pages changed: show {@code length} marks. */
    void initView(int length);

    /** The page {@code current} (0 to length - 1) is now shown. */
    void setCurrent(int current);
}
