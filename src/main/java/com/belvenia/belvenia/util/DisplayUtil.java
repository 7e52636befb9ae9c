package com.belvenia.belvenia.util;

import android.content.Context;

/**
 * Unit conversion for sizes set from code.
 */
public class DisplayUtil {

    /**
     * dp to pixels on this device, rounded to the nearest pixel. For example 15 dp is 45 px at
     * density 3.
     */
    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }
}
