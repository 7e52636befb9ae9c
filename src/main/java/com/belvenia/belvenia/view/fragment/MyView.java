/*
 * Extends BaseView with six data callbacks, each delivering one bean: StatusBean, MsgNumBean,
 * MyInformationBean, IntegralBean, BalanceBean and OrderNumBean. None of them is a no-argument
 * confirmation, so every implementer receives a result object in all six.
 */
package com.belvenia.belvenia.view.fragment;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.BalanceBean;
import com.belvenia.belvenia.bean.IntegralBean;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.MyInformationBean;
import com.belvenia.belvenia.bean.OrderNumBean;
import com.belvenia.belvenia.bean.StatusBean;

public interface MyView extends BaseView {
    void getStatusSuccess(StatusBean statusBean);
    void getMsgNumSuccess(MsgNumBean msgNumBean);
    void getUsersSuccess(MyInformationBean myInformationBean);
    void getScoreSuccess(IntegralBean integralBean);
    void getBalanceSuccess(BalanceBean balanceBean);
    void getOrderNumSuccess(OrderNumBean orderNumBean);
}
