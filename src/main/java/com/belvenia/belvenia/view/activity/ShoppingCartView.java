/*
 * Extends BaseView with a CartBean callback plus three no-argument confirmations for editing,
 * deleting and buying.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.CartBean;

public interface ShoppingCartView extends BaseView {
    void getCartSuccess(CartBean cartBean);
    void editCartSuccess();
    void deleSuccess();
    void buySuccess();
}
