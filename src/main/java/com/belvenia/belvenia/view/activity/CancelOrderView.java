/*
 * Declares nothing beyond BaseView, so an implementer needs only BaseView's members.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;

public interface CancelOrderView extends BaseView {
}
