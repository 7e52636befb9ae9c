// A stand-in for RollViewPager (com.jude.rollviewpager), which no registry serves here, written from the app's calls.
package com.jude.rollviewpager;

import android.content.Context;
import android.database.DataSetObserver;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Interpolator;
import android.widget.RelativeLayout;
import android.widget.Scroller;

import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.lang.reflect.Field;

/**
 * A banner: a ViewPager that advances by itself every play delay while it is attached, its window
 * is not hidden and it is not being touched, with a hint view (page dots) along its bottom.
 */
public class RollPagerView extends RelativeLayout {
    private final ViewPager pager;
    private final PagerScroller scroller;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector tapDetector;

    private PagerAdapter adapter;
    private HintView hint;
    private View hintAsView;
    private int hintLeft;
    private int hintTop;
    private int hintRight;
    private int hintBottom;
    private int playDelay;
    private int animationDuration;
    private boolean touching;
    private boolean windowHidden;
    private OnItemClickListener itemClickListener;

    private final Runnable advance = new Runnable() {
        @Override
        public void run() {
            advance();
        }
    };

    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            recentre();
            initHint();
            startPlay();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RollPagerView(Context context, AttributeSet attrs, int defStyleAttr) {
        // The attributes go only to RelativeLayout here. The rollviewpager_* XML attributes that
        // RollViewPager reads, such as its play delay and hint settings, are ignored in this stub,
        // so these values come only from the setters.
        super(context, attrs, defStyleAttr);
        pager = new ViewPager(context);
        pager.setId(View.generateViewId());
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scroller = installScroller(context, pager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (hint != null && realCount() > 0) {
                    hint.setCurrent(position % realCount());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    recentre();
                }
            }
        });
        tapDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (itemClickListener != null && realCount() > 0) {
                    itemClickListener.onItemClick(currentRealPosition());
                }
                return false;
            }
        });
    }

    /** Advances to the next page every {@code delayMs} milliseconds; 0 or less stops it. */
    public void setPlayDelay(int delayMs) {
        playDelay = delayMs;
        startPlay();
    }

    /** The length of the automatic page change, in milliseconds. (The library's spelling.) */
    public void setAnimationDurtion(int durationMs) {
        animationDuration = durationMs;
    }

    public void setHintView(HintView hintView) {
        if (hintAsView != null) {
            removeView(hintAsView);
            hintAsView = null;
        }
        hint = hintView;
        if (hintView instanceof View) {
            hintAsView = (View) hintView;
            hintAsView.setPadding(hintLeft, hintTop, hintRight, hintBottom);
            LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            params.addRule(ALIGN_PARENT_BOTTOM);
            addView(hintAsView, params);
        }
        initHint();
    }

    public void setHintPadding(int left, int top, int right, int bottom) {
        hintLeft = left;
        hintTop = top;
        hintRight = right;
        hintBottom = bottom;
        if (hintAsView != null) {
            hintAsView.setPadding(left, top, right, bottom);
        }
    }

    public void setAdapter(PagerAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
        }
        this.adapter = adapter;
        pager.setAdapter(adapter);
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
            if (isLooping()) {
                pager.setCurrentItem(loopMiddle(), false);
            }
        }
        initHint();
        startPlay();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        itemClickListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        tapDetector.onTouchEvent(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touching = true;
                handler.removeCallbacks(advance);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                touching = false;
                startPlay();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(advance);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        windowHidden = visibility != VISIBLE; // e.g. the activity went to the background
        startPlay();
    }

    private int realCount() {
        if (adapter == null) {
            return 0;
        }
        return adapter instanceof LoopPagerAdapter
                ? ((LoopPagerAdapter) adapter).getRealCount()
                : adapter.getCount();
    }

    private int currentRealPosition() {
        int real = realCount();
        return real == 0 ? 0 : pager.getCurrentItem() % real;
    }

    private boolean isLooping() {
        return adapter instanceof LoopPagerAdapter && realCount() > 1;
    }

    /** A page near the middle of a looping adapter that shows real page 0. */
    private int loopMiddle() {
        int half = adapter.getCount() / 2;
        return half - half % realCount();
    }

    /** Moves a looping pager that nears either end back to the same real page in the middle. */
    private void recentre() {
        if (!isLooping()) {
            return;
        }
        int real = realCount();
        int current = pager.getCurrentItem();
        if (current < real || current >= adapter.getCount() - real) {
            pager.setCurrentItem(loopMiddle() + current % real, false);
        }
    }

    private void initHint() {
        if (hint == null) {
            return;
        }
        hint.initView(realCount());
        if (realCount() > 0) {
            hint.setCurrent(currentRealPosition());
        }
    }

    private void startPlay() {
        handler.removeCallbacks(advance);
        if (playDelay > 0 && !touching && !windowHidden && isAttachedToWindow() && realCount() > 1) {
            handler.postDelayed(advance, playDelay);
        }
    }

    private void advance() {
        if (adapter == null || realCount() < 2) {
            return;
        }
        int next = pager.getCurrentItem() + 1;
        if (next >= adapter.getCount()) {
            next = 0;
        }
        if (scroller != null) {
            scroller.fixedDuration = animationDuration;
        }
        pager.setCurrentItem(next, true);
        if (scroller != null) {
            scroller.fixedDuration = 0;
        }
        startPlay();
    }

    /**
     * ViewPager has no public way to set the length of a page change, so its scroller is swapped
     * for one that can use a fixed length (only for the automatic advance). If the field cannot be
     * reached, the pager keeps its own scroller and lengths.
     */
    private static PagerScroller installScroller(Context context, ViewPager pager) {
        try {
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            PagerScroller scroller = new PagerScroller(context);
            field.set(pager, scroller);
            return scroller;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }

    private static final class PagerScroller extends Scroller {
        int fixedDuration;

        PagerScroller(Context context) {
            super(context, new Interpolator() {
                @Override
                public float getInterpolation(float t) {
                    t -= 1.0f;
                    return t * t * t * t * t + 1.0f;
                }
            });
        }

        @Override
        public void startScroll(int startX, int startY, int dx, int dy, int duration) {
            super.startScroll(startX, startY, dx, dy, fixedDuration > 0 ? fixedDuration : duration);
        }
    }
}
