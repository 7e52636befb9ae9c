// A stand-in for the slide-menu list library com.solo.library (SlideBaseAdapter), which no registry serves here, written from the app's calls.
package com.solo.library;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

/**
 * A list adapter whose rows slide left to reveal buttons: the views whose ids
 * {@link #getBindOnClickViewsIds()} returns (e.g. a delete button). The adapter's getView calls
 * {@link #bindSlideState(View)} once per inflated row with the row's container, which holds both
 * the row content and the buttons, and {@link #bindSlidePosition(View, int)} on every bind.
 *
 * <p>Expected row shape: the buttons lie under the content, at the right (children of the
 * container declared before the content, e.g. btn_del with alignParentRight), and the content on
 * top has an opaque background. A left swipe slides the content (every child not holding a
 * button) to uncover them; releasing past half the buttons' width keeps the row open. A touch
 * anywhere else in the list, or on the open row's content, closes it.
 */
public abstract class SlideBaseAdapter extends BaseAdapter {
    private static final int SETTLE_MS = 150;

    private SlideLayer openRow;

    public SlideBaseAdapter() {
    }

    /** The ids of the views the slide reveals. */
    public abstract int[] getBindOnClickViewsIds();

    /**
     * Makes a freshly inflated row slidable. The container's children are moved, unchanged, into
     * an inner layer of the same kind that watches the touches; the container keeps its place,
     * size, padding and background.
     */
    public void bindSlideState(View slideView) {
        if (!(slideView instanceof ViewGroup) || layerOf(slideView) != null) {
            return;
        }
        ViewGroup row = (ViewGroup) slideView;
        SlideLayer layer = new SlideLayer(row.getContext());
        if (row instanceof RelativeLayout) {
            layer.setGravity(((RelativeLayout) row).getGravity());
        }
        while (row.getChildCount() > 0) {
            View child = row.getChildAt(0);
            ViewGroup.LayoutParams params = child.getLayoutParams();
            row.removeViewAt(0);
            if (params != null) {
                layer.addView(child, params);
            } else {
                layer.addView(child);
            }
        }
        ViewGroup.LayoutParams rowParams = row.getLayoutParams();
        boolean wrap = rowParams == null || rowParams.height == ViewGroup.LayoutParams.WRAP_CONTENT;
        row.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                wrap ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * Called on every bind. A rebound row may now show another item (or the same position after a
     * delete), so it starts closed; nothing else depends on the position.
     */
    public void bindSlidePosition(View slideView, int position) {
        SlideLayer layer = layerOf(slideView);
        if (layer != null) {
            layer.close(false);
        }
    }

    private static SlideLayer layerOf(View slideView) {
        if (slideView instanceof ViewGroup) {
            ViewGroup row = (ViewGroup) slideView;
            if (row.getChildCount() == 1 && row.getChildAt(0) instanceof SlideLayer) {
                return (SlideLayer) row.getChildAt(0);
            }
        }
        return null;
    }

    private final class SlideLayer extends RelativeLayout {
        private final int touchSlop;
        private final Rect rect = new Rect();
        private float downX;
        private float downY;
        private float startX;
        private float startOffset;
        private float offset;
        private boolean dragging;
        private boolean swallowing;
        private ValueAnimator settle;

        SlideLayer(Context context) {
            super(context);
            touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    dragging = false;
                    swallowing = false;
                    if (openRow != null && openRow != this) {
                        openRow.close(true);
                        swallowing = true; // this touch only closes the open row
                        return true;
                    }
                    // On an open row, a touch on the content is ours: it closes the row or drags it.
                    return offset > 0 && !hitsMenu(ev.getX(), ev.getY());
                case MotionEvent.ACTION_MOVE:
                    return startDragIfHorizontal(ev);
                default:
                    return false;
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    // Also reached when no child took the touch: keep it if the row can slide.
                    return swallowing || offset > 0 || menuWidth() > 0;
                case MotionEvent.ACTION_MOVE:
                    if (!swallowing && startDragIfHorizontal(ev)) {
                        float target = startOffset - (ev.getX() - startX);
                        setOffset(Math.max(0, Math.min(menuWidth(), target)));
                    }
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    boolean up = ev.getActionMasked() == MotionEvent.ACTION_UP;
                    if (!swallowing) {
                        if (dragging && up && offset > menuWidth() / 2f) {
                            open();
                        } else if (offset > 0) {
                            close(true);
                        }
                    }
                    dragging = false;
                    swallowing = false;
                    return true;
                default:
                    return true;
            }
        }

        @Override
        protected void onDetachedFromWindow() {
            close(false);
            super.onDetachedFromWindow();
        }

        private boolean startDragIfHorizontal(MotionEvent ev) {
            if (dragging) {
                return true;
            }
            float dx = ev.getX() - downX;
            float dy = ev.getY() - downY;
            if (swallowing || Math.abs(dx) <= touchSlop || Math.abs(dx) <= Math.abs(dy)) {
                return false;
            }
            if (menuWidth() == 0 || (offset == 0 && dx > 0)) {
                return false; // nothing to reveal, or a right swipe on a closed row
            }
            dragging = true;
            startX = ev.getX();
            startOffset = offset;
            if (settle != null) {
                settle.cancel();
            }
            ViewParent parent = getParent();
            if (parent != null) {
                parent.requestDisallowInterceptTouchEvent(true);
            }
            return true;
        }

        private int[] ids() {
            int[] ids = getBindOnClickViewsIds();
            return ids == null ? new int[0] : ids;
        }

        /** The bounds, in this layer's coordinates, of a revealed view (it never moves). */
        private Rect menuBounds(View view) {
            rect.set(0, 0, view.getWidth(), view.getHeight());
            offsetDescendantRectToMyCoords(view, rect);
            return rect;
        }

        /** How far the row slides: from the left edge of the leftmost revealed view to the right. */
        private int menuWidth() {
            int left = getWidth();
            for (int id : ids()) {
                View view = findViewById(id);
                if (view != null && view.getVisibility() != GONE && view.getWidth() > 0) {
                    left = Math.min(left, menuBounds(view).left);
                }
            }
            return Math.max(0, getWidth() - left);
        }

        private boolean hitsMenu(float x, float y) {
            for (int id : ids()) {
                View view = findViewById(id);
                if (view == null || view.getVisibility() != VISIBLE) {
                    continue;
                }
                if (menuBounds(view).contains((int) x, (int) y)) {
                    return true;
                }
            }
            return false;
        }

        /** The content slides; a child holding a revealed view stays put, under it. */
        private boolean slides(View child) {
            for (int id : ids()) {
                if (child.findViewById(id) != null) {
                    return false;
                }
            }
            return true;
        }

        private void setOffset(float value) {
            offset = value;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.setTranslationX(slides(child) ? -value : 0);
            }
        }

        private void open() {
            openRow = this;
            settleTo(menuWidth());
        }

        void close(boolean animate) {
            if (openRow == this) {
                openRow = null;
            }
            if (animate) {
                settleTo(0);
            } else {
                if (settle != null) {
                    settle.cancel();
                }
                setOffset(0);
            }
        }

        private void settleTo(float target) {
            if (settle != null) {
                settle.cancel();
            }
            settle = ValueAnimator.ofFloat(offset, target);
            settle.setDuration(SETTLE_MS);
            settle.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    setOffset((Float) animation.getAnimatedValue());
                }
            });
            settle.start();
        }
    }
}
