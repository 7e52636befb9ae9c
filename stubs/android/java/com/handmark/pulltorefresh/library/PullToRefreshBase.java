// A stand-in for Android-PullToRefresh (com.handmark.pulltorefresh), which no registry serves here, written from the app's calls.
package com.handmark.pulltorefresh.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A vertical layout holding a refreshable view between a header ("下拉刷新") and a footer
 * ("上拉加载更多"). Both sit just outside the layout's bounds (negative margins), and a pull
 * scrolls the layout to show one of them. Releasing past the indicator's height starts a
 * refresh, which lasts until {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    /** Which pulls are allowed. */
    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean allowsStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean allowsEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    /** Told when a pull from the start (top) or from the end (bottom) is released. */
    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final float FRICTION = 2f;
    private static final int SETTLE_MS = 200;

    private static final int IDLE = 0;
    private static final int PULLING_START = 1;
    private static final int PULLING_END = 2;
    private static final int REFRESHING_START = 3;
    private static final int REFRESHING_END = 4;

    private final T refreshableView;
    private final TextView headerView;
    private final TextView footerView;
    private final int indicatorHeight;
    private final int touchSlop;

    /**
     * Starts as PULL_FROM_START, as in the library. Here, however, the attrs passed to the
     * constructor are never read for a mode, while the library takes it from its ptrMode
     * attribute.
     */
    private Mode mode = Mode.PULL_FROM_START;
    private OnRefreshListener2<T> listener;
    private int state = IDLE;
    private float downX;
    private float downY;
    private float startY;
    private ValueAnimator settle;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The release threshold is a fixed 56 dp, whereas the library uses the measured size of
        // its header or footer layout.
        indicatorHeight = Math.round(56 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        headerView = makeIndicator(context);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight);
        headerParams.topMargin = -indicatorHeight;
        addView(headerView, headerParams);

        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        footerView = makeIndicator(context);
        LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight);
        footerParams.bottomMargin = -indicatorHeight;
        addView(footerView, footerParams);

        resetIndicators();
    }

    /** Builds the wrapped view. Called from the constructor, so it must not use subclass fields. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** Whether the wrapped view shows its very start, so a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    /** Whether the wrapped view shows its very end, so a pull up may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode mode) {
        this.mode = mode == null ? Mode.DISABLED : mode;
    }

    public final void setOnRefreshListener(OnRefreshListener2<T> listener) {
        this.listener = listener;
    }

    public final boolean isRefreshing() {
        return state == REFRESHING_START || state == REFRESHING_END;
    }

    /** Ends the refresh started by a pull: the header or footer slides away. */
    public final void onRefreshComplete() {
        if (isRefreshing()) {
            state = IDLE;
            settleTo(0);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                state = IDLE;
                return false;
            case MotionEvent.ACTION_MOVE:
                return isPulling() || startPullIfReady(ev);
            default:
                return isPulling();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!canPull()) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when the wrapped view did not take the touch (e.g. it is empty).
                downX = ev.getX();
                downY = ev.getY();
                state = IDLE;
                return (mode.allowsStart() && isReadyForPullStart())
                        || (mode.allowsEnd() && isReadyForPullEnd());
            case MotionEvent.ACTION_MOVE:
                if (!isPulling()) {
                    startPullIfReady(ev);
                }
                if (isPulling()) {
                    followPull(ev.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (isPulling()) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (settle != null) {
            settle.end();
        }
        super.onDetachedFromWindow();
    }

    private boolean canPull() {
        return isEnabled() && mode != Mode.DISABLED && !isRefreshing();
    }

    private boolean isPulling() {
        return state == PULLING_START || state == PULLING_END;
    }

    private boolean startPullIfReady(MotionEvent ev) {
        float dy = ev.getY() - downY;
        float dx = ev.getX() - downX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return false;
        }
        if (dy > 0 && mode.allowsStart() && isReadyForPullStart()) {
            state = PULLING_START;
        } else if (dy < 0 && mode.allowsEnd() && isReadyForPullEnd()) {
            state = PULLING_END;
        } else {
            return false;
        }
        if (settle != null) {
            settle.cancel();
        }
        // Carry on from a header or footer still sliding back, in the same direction.
        int scroll = getScrollY();
        boolean sameSide = state == PULLING_START ? scroll < 0 : scroll > 0;
        if (!sameSide) {
            scrollTo(0, 0);
            scroll = 0;
        }
        startY = ev.getY() + scroll * FRICTION;
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    private void followPull(float y) {
        float pull = (y - startY) / FRICTION;
        // The pull is capped at the larger of three indicator heights and half the layout height,
        // while the library caps it at the layout size divided by its friction of 2.
        int max = Math.max(indicatorHeight * 3, getHeight() / 2);
        int scroll;
        if (state == PULLING_START) {
            scroll = -Math.round(Math.min(Math.max(pull, 0), max));
        } else {
            scroll = Math.round(Math.min(Math.max(-pull, 0), max));
        }
        scrollTo(0, scroll);
        boolean past = Math.abs(scroll) >= indicatorHeight;
        if (state == PULLING_START) {
            headerView.setText(past ? "释放立即刷新" : "下拉刷新");
        } else {
            footerView.setText(past ? "松开立即加载" : "上拉加载更多");
        }
    }

    private void release(boolean up) {
        boolean fromStart = state == PULLING_START;
        if (up && listener != null && Math.abs(getScrollY()) >= indicatorHeight) {
            if (fromStart) {
                state = REFRESHING_START;
                headerView.setText("正在刷新…");
                settleTo(-indicatorHeight);
                listener.onPullDownToRefresh(this);
            } else {
                state = REFRESHING_END;
                footerView.setText("正在加载…");
                settleTo(indicatorHeight);
                listener.onPullUpToRefresh(this);
            }
        } else {
            state = IDLE;
            settleTo(0);
        }
    }

    private void settleTo(final int target) {
        if (settle != null) {
            settle.cancel();
        }
        settle = ValueAnimator.ofInt(getScrollY(), target);
        settle.setDuration(SETTLE_MS);
        settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
                if (target == 0 && animation.getAnimatedFraction() >= 1f && state == IDLE) {
                    resetIndicators();
                }
            }
        });
        settle.start();
    }

    private void resetIndicators() {
        headerView.setText("下拉刷新");
        footerView.setText("上拉加载更多");
    }

    /**
     * Each indicator is a plain grey line of text with no arrow image or spinner, unlike the
     * library's loading layouts.
     */
    private static TextView makeIndicator(Context context) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        view.setTextColor(Color.GRAY);
        return view;
    }
}
