/*
 * Adds nothing to BaseView; an implementer supplies only BaseView's methods.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;

public interface ReturnMoneyView extends BaseView {
}
