package com.belvenia.belvenia.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

/**
 * Full-height ListView for a list nested inside another list's row. It takes no touches at all,
 * so a tap anywhere on it reaches the enclosing row and fires that row's click listener.
 */
public class MyNoClickListView extends ListView {

    public MyNoClickListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /**
     * Returning false for the down event tells the parent that nobody here wants the gesture, so
     * the parent row handles it (press state and click) itself.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }
}
