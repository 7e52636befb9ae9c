/*
 * Draws a list of strings as a five-row wheel and turns drags, flings and taps into a single pixel
 * offset. While dragging, touch moves the offset directly. A snap or fling instead runs a
 * Scroller, which computeScroll follows frame by frame. When the Scroller ends, computeScroll
 * rounds the offset to a row, updates the selection and tells the listener. onDraw derives every
 * row's place, size and colour from that offset, so the drawing and the selection always agree.
 */
package com.pellalio.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

/** Wheel picker: a vertical list of rows whose centred row is the selection; scrolling snaps to a row. */
public class WheelRecyclerView extends View {
    /**
     * The measured height holds this many rows, so the centre row has two rows above it and two
     * below.
     */
    private static final int VISIBLE_ROWS = 5;
    private final List<String> data = new ArrayList<>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFling;
    private final int maxFling;
    /**
     * 40dp per row; every conversion between offset and row divides or multiplies by it.
     */
    private final int itemHeight;
    private final float textSize;
    private final float selectedTextSize;
    /** Row i is centred when offset == i * itemHeight. */
    private float offset;
    /**
     * Index of the last settled row. Only setData, setSelect and a finished settle in
     * computeScroll change it.
     */
    private int selected;
    private boolean dragging;
    /**
     * True from the start of a snap or fling until computeScroll has reported the final row;
     * clearing it stops an interrupted settle from reporting anything.
     */
    private boolean settling;
    /**
     * Where the press began, used to test whether the finger has passed touchSlop.
     */
    private float downY;
    /**
     * Last handled y; each move scrolls by the difference from it.
     */
    private float lastY;
    private VelocityTracker velocityTracker;
    private OnSelectListener onSelectListener;

    public WheelRecyclerView(Context context) {
        this(context, null);
    }

    public WheelRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        float scaledDensity = getResources().getDisplayMetrics().scaledDensity;
        itemHeight = (int) (40 * density);
        textSize = 14 * scaledDensity;
        selectedTextSize = 16 * scaledDensity;
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xFFDDDDDD);
        linePaint.setStrokeWidth(Math.max(1, density));
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFling = configuration.getScaledMinimumFlingVelocity();
        maxFling = configuration.getScaledMaximumFlingVelocity();
    }

    /** Replaces the rows and selects the first, without calling the listener. */
    public void setData(List<String> list) {
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        // Cancels any running settle so computeScroll cannot later report a row from the old list.
        stopScroll();
        selected = 0;
        offset = 0;
        requestLayout();
        invalidate();
    }

    /** Centres row position (clamped to the rows) at once, without calling the listener. */
    public void setSelect(int position) {
        stopScroll();
        // With no rows the min gives -1 and the max lifts it to 0, so the offset becomes 0.
        selected = Math.max(0, Math.min(position, data.size() - 1));
        offset = selected * itemHeight;
        invalidate();
    }

    /** Called when a scroll or tap by the user settles on a row other than the selected one. */
    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    private void stopScroll() {
        scroller.forceFinished(true);
        settling = false;
    }

    private int maxOffset() {
        // Offset that centres the last row, e.g. 1080 for 10 rows of 120px; 0 with one row or
        // none.
        return Math.max(0, (data.size() - 1) * itemHeight);
    }

    private void snapTo(int row) {
        row = Math.max(0, Math.min(row, data.size() - 1));
        // The Scroller works in ints, so the fraction of the offset is dropped, and the 250 ms run
        // ends exactly on the row.
        scroller.startScroll(0, (int) offset, 0, row * itemHeight - (int) offset, 250);
        settling = true;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    public void computeScroll() {
        // Draw passes call this; while the Scroller is still moving, the offset follows it and
        // another frame is requested.
        if (scroller.computeScrollOffset()) {
            offset = scroller.getCurrY();
            ViewCompat.postInvalidateOnAnimation(this);
        } else if (settling) {
            settling = false;
            // Rounds again and clamps, e.g. an offset of 245 with 120px rows gives row 2, which is
            // set to offset 240.
            int row = Math.max(0, Math.min(Math.round(offset / itemHeight), data.size() - 1));
            offset = row * itemHeight;
            invalidate();
            if (row != selected) {
                selected = row;
                if (onSelectListener != null) {
                    onSelectListener.onSelect(row, data.get(row));
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // With no rows the view behaves as a plain View and creates no tracker.
        if (data.isEmpty()) {
            return super.onTouchEvent(event);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A new press stops a running fling or snap, and the interrupted settle then
                // reports nothing.
                stopScroll();
                downY = lastY = event.getY();
                dragging = false;
                if (getParent() != null) {
                    // Keeps scrolling parents from taking over the vertical drag.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float y = event.getY();
                if (!dragging && Math.abs(y - downY) > touchSlop) {
                    dragging = true;
                    // Resetting lastY here keeps the distance travelled within the slop from
                    // making the wheel jump.
                    lastY = y;
                }
                if (dragging) {
                    // Moving the finger down lowers the offset, which brings earlier rows to the
                    // centre; the offset is clamped to 0..maxOffset.
                    offset = Math.max(0, Math.min(offset - (y - lastY), maxOffset()));
                    lastY = y;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    // Measured in pixels per second and capped at the system's maximum fling
                    // speed.
                    velocityTracker.computeCurrentVelocity(1000, maxFling);
                    float velocity = velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFling) {
                        // Negated because the offset grows as the finger moves up; the fling stays
                        // between 0 and maxOffset.
                        scroller.fling(0, (int) offset, 0, (int) -velocity, 0, 0, 0, maxOffset());
                        // Moves the landing point onto a row, e.g. 500 with 120px rows becomes
                        // 480, which is row 4.
                        scroller.setFinalY(Math.round(scroller.getFinalY() / (float) itemHeight) * itemHeight);
                        settling = true;
                        ViewCompat.postInvalidateOnAnimation(this);
                    } else {
                        // A release too slow to fling snaps to the nearest row.
                        snapTo(Math.round(offset / itemHeight));
                    }
                } else {
                    // A tap brings the tapped row to the centre.
                    float centreY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
                    // Row under the tap, e.g. offset 240 with centreY 300 and a tap at y 420 gives
                    // round(360/120) = 3, the row just below the centred row 2.
                    snapTo(Math.round((offset + event.getY() - centreY) / itemHeight));
                    performClick();
                }
                releaseTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture still ends on a whole row.
                snapTo(Math.round(offset / itemHeight));
                releaseTracker();
                break;
        }
        return true;
    }

    private void releaseTracker() {
        dragging = false;
        if (velocityTracker != null) {
            // Returns the tracker to its pool; the next press obtains a new one.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Every row is measured at the selected size, the largest size any row is drawn at, so the
        // widest text fits.
        textPaint.setTextSize(selectedTextSize);
        float textWidth = 0;
        for (String s : data) {
            textWidth = Math.max(textWidth, textPaint.measureText(s == null ? "" : s));
        }
        int width = (int) Math.ceil(textWidth) + getPaddingLeft() + getPaddingRight();
        // Five rows plus the padding.
        int height = itemHeight * VISIBLE_ROWS + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(width, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(height, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left = getPaddingLeft();
        int right = getWidth() - getPaddingRight();
        int top = getPaddingTop();
        int bottom = getHeight() - getPaddingBottom();
        float contentWidth = right - left;
        float half = (bottom - top) / 2f;
        float centreY = top + half;
        float centreX = left + contentWidth / 2f;
        // The two lines frame the centre row's band and are drawn even when there is no data.
        canvas.drawLine(left, centreY - itemHeight / 2f, right, centreY - itemHeight / 2f, linePaint);
        canvas.drawLine(left, centreY + itemHeight / 2f, right, centreY + itemHeight / 2f, linePaint);
        if (data.isEmpty() || half <= 0 || contentWidth <= 0) {
            return;
        }
        canvas.save();
        canvas.clipRect(left, top, right, bottom);
        // Only rows within half the content height of the offset are drawn, plus one row on each
        // side; e.g. offset 240, half 300 and 120px rows give rows 0 to 5.
        int first = Math.max(0, (int) ((offset - half) / itemHeight) - 1);
        int last = Math.min(data.size() - 1, (int) ((offset + half) / itemHeight) + 1);
        for (int i = first; i <= last; i++) {
            String text = data.get(i) == null ? "" : data.get(i);
            // Screen y of row i, which equals centreY when offset == i * itemHeight.
            float y = centreY + i * itemHeight - offset;
            float distance = Math.abs(y - centreY);
            // Rows shrink and fade from dark grey at the centre towards light grey at the edges.
            float near = Math.min(1f, distance / itemHeight);
            // near runs from 0 at the centre to 1 one row away, so the grey and the size change
            // only over the nearest row, while the alpha keeps falling until it reaches 40% at the
            // edge.
            int grey = (int) (0x33 + (0x99 - 0x33) * near);
            textPaint.setColor(Color.rgb(grey, grey, grey));
            textPaint.setAlpha((int) (255 * (1f - 0.6f * Math.min(1f, distance / half))));
            float size = selectedTextSize + (textSize - selectedTextSize) * near;
            textPaint.setTextSize(size);
            float width = textPaint.measureText(text);
            // Text wider than the content is scaled down in proportion, e.g. 300px of text in
            // 240px is drawn at 0.8 of its size.
            if (width > contentWidth) {
                textPaint.setTextSize(size * contentWidth / width);
            }
            // Shifts the baseline so the glyphs are centred on y.
            canvas.drawText(text, centreX, y - (textPaint.descent() + textPaint.ascent()) / 2f, textPaint);
        }
        canvas.restore();
    }

    /** Told the position and text of the row the user selected. */
    public interface OnSelectListener {
        /**
         * Called from computeScroll after a settle; setData and setSelect never call it.
         */
        void onSelect(int position, String data);
    }
}
