/*
 * Extends BaseView with a single method that receives an OrderDetailBean.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.OrderDetailBean;

public interface OrderCancelView extends BaseView {
    void getOrderSuccess(OrderDetailBean bean);
}
