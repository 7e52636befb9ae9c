/*
 * Adds no methods to BaseView, so implementing it requires only BaseView's members.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;

public interface JoinPayView extends BaseView {
}
