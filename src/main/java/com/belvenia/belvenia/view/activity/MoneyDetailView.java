/*
 * Extends BaseView with a single method that receives a BalanceBean.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.BalanceBean;

public interface MoneyDetailView extends BaseView {
    void getBalanceSuccess(BalanceBean bean);
}
