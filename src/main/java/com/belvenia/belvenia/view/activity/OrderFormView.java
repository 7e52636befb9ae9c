/*
 * Extends BaseView with one method receiving an OrderSinceBean and another receiving an
 * OrderMoneyBean.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.OrderMoneyBean;
import com.belvenia.belvenia.bean.OrderSinceBean;

public interface OrderFormView extends BaseView {
    void getListSuccess(OrderSinceBean bean);

    void getMoneySuccess(OrderMoneyBean bean);
}
