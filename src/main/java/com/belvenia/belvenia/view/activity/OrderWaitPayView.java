/*
 * Extends BaseView with methods receiving an OrderDetailBean, a MsgNumBean and, in two methods, a
 * ConfirmBean, plus one no-argument notification method.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.ConfirmBean;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.OrderDetailBean;

public interface OrderWaitPayView extends BaseView {
    void getOrderSuccess(OrderDetailBean bean);

    void cancelSuccess();

    void confirmSuccess(ConfirmBean bean);

    void paySuccess(ConfirmBean bean);

    void payOtherSuccess(MsgNumBean bean);
}
