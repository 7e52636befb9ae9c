package com.belvenia.belvenia.widget;

import android.content.Context;

import com.jude.rollviewpager.hintview.IconHintView;

/**
 * Banner page indicator: one icon per page, focusResId for the current page and normalResId for
 * the others.
 */
public class MyIconHintView extends IconHintView {

    public MyIconHintView(Context context, int focusResId, int normalResId) {
        super(context, focusResId, normalResId);
    }
}
