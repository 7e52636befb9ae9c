package com.pellalio.baselib.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.SystemClock;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

/** Loading indicator: three pulsing dots, faded in and out by smoothToShow and smoothToHide. */
public class AVLoadingIndicatorView extends View {
    private static final long PERIOD = 900;
    private static final long FADE = 200;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AVLoadingIndicatorView(Context context) {
        this(context, null);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(0xFF999999);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth() - getPaddingLeft() - getPaddingRight();
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        float gap = w / 3f;
        float maxRadius = Math.min(gap, h) / 2f * 0.8f;
        float cy = getPaddingTop() + h / 2f;
        long now = SystemClock.uptimeMillis();
        for (int i = 0; i < 3; i++) {
            // Each dot pulses between 30% and 100% of its size, a third of a period after the last.
            double phase = ((now + i * PERIOD / 3) % PERIOD) / (double) PERIOD;
            float scale = 0.3f + 0.7f * (float) (0.5 - 0.5 * Math.cos(phase * 2 * Math.PI));
            canvas.drawCircle(getPaddingLeft() + gap * (i + 0.5f), cy, maxRadius * scale, paint);
        }
        // Keeps animating while the view is drawn; a hidden or detached view is not drawn.
        ViewCompat.postInvalidateOnAnimation(this);
    }

    /** Makes the view visible and fades it in from its current alpha. */
    public void smoothToShow() {
        animate().cancel();
        if (getVisibility() != VISIBLE) {
            setAlpha(0f);
            setVisibility(VISIBLE);
        }
        animate().alpha(1f).setDuration(FADE).start();
    }

    /** Fades the view out, then hides it (GONE); a later smoothToShow cancels the hiding. */
    public void smoothToHide() {
        animate().cancel();
        animate().alpha(0f).setDuration(FADE).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(GONE);
            }
        }).start();
    }
}
