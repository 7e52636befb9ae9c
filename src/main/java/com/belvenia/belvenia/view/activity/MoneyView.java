/*
 * Extends BaseView with four methods receiving a MyInformationBean, a BalanceBean, a
 * WithdrawMoneyBean and a BankBean, plus three no-argument methods whose only signal is being
 * called.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.BalanceBean;
import com.belvenia.belvenia.bean.BankBean;
import com.belvenia.belvenia.bean.MyInformationBean;
import com.belvenia.belvenia.bean.WithdrawMoneyBean;

public interface MoneyView extends BaseView {
    void getUsersSuccess(MyInformationBean bean);

    void getBalanceSuccess(BalanceBean bean);

    void getCodeSuccess();

    void transferSuccess();

    void withdrawSuccess();

    void withdrawsSuccess(WithdrawMoneyBean bean);

    void getBankSuccess(BankBean bean);
}
