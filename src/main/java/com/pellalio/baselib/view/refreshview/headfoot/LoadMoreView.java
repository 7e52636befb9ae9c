package com.pellalio.baselib.view.refreshview.headfoot;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/** Base of load-more footers: keeps the state and reports each change to onStateChange. */
public abstract class LoadMoreView extends LinearLayout {

    /** 0 normal, 1 loading, 2 ready, 3 fail, 4 no more, 5 empty, tap to reload. */
    private int state = 0;

    public LoadMoreView(Context context) {
        super(context);
    }

    public LoadMoreView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public LoadMoreView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /** Remembers newState and, when it differs from the current one, calls onStateChange. */
    public void setState(int newState) {
        if (newState == state) {
            return;
        }
        int oldState = state;
        state = newState;
        onStateChange(newState, oldState);
    }

    /** Updates the look for newState (0 to 5, see state); oldState is the previous one. */
    protected abstract void onStateChange(int newState, int oldState);
}
