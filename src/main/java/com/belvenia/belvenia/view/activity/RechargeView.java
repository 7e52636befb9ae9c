/*
 * Extends BaseView with one method receiving a MoneyBean and two that each receive a MsgNumBean.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.MoneyBean;
import com.belvenia.belvenia.bean.MsgNumBean;

public interface RechargeView extends BaseView {
    void getMoneySuccess(MoneyBean bean);

    void rechargeSuccess(MsgNumBean bean);

    void paySuccess(MsgNumBean bean);
}
