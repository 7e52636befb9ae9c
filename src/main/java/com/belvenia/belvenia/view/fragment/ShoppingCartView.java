/*
 * Declares no methods and is separate from the activity package's ShoppingCartView.
 */
package com.belvenia.belvenia.view.fragment;

import com.belvenia.belvenia.base.BaseView;

public interface ShoppingCartView extends BaseView {
}
