/*
 * Adds no methods of its own; it only names a BaseView subtype.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;

public interface TransactionView extends BaseView {
}
