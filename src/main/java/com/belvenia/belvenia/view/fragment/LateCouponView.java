/*
 * Adds nothing to BaseView; the interface body is empty.
 */
package com.belvenia.belvenia.view.fragment;

import com.belvenia.belvenia.base.BaseView;

public interface LateCouponView extends BaseView {
}
