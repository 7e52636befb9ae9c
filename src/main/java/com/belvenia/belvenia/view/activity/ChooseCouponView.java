/*
 * Adds no members to BaseView; implementing it needs only BaseView's methods.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;

public interface ChooseCouponView extends BaseView {
}
