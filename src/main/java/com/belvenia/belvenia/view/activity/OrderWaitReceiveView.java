/*
 * Extends BaseView with a method receiving an OrderDetailBean and a no-argument notification
 * method.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.OrderDetailBean;

public interface OrderWaitReceiveView extends BaseView {
    void getOrderSuccess(OrderDetailBean bean);

    void receiveSuccess();
}
