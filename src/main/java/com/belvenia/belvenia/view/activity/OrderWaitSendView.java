/*
 * Extends BaseView with one method taking an OrderDetailBean and one taking nothing.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.OrderDetailBean;

public interface OrderWaitSendView extends BaseView {
    void getOrderSuccess(OrderDetailBean bean);

    void remindSuccess();
}
