/*
 * Declares the same two members as OrderWaitReceiveView: an OrderDetailBean receiver and a
 * no-argument method.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.OrderDetailBean;

public interface OrderWaitSinceView extends BaseView {
    void getOrderSuccess(OrderDetailBean bean);

    void receiveSuccess();
}
