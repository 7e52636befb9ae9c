/*
 * Extends BaseView with a single method that receives an OrderNumBean.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.OrderNumBean;

public interface OrderView extends BaseView {
    void getOrderNumSuccess(OrderNumBean bean);
}
