/*
 * Pages through balance entries by passing size and page unchanged, in that order, to getBalance
 * on the inherited interface.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.BalanceBean;

import rx.Observable;

public class MoneyDetailModel extends BaseModel {

    public Observable<BalanceBean> getBalance(int size, int page){
        return getInterfaces().getBalance(size,page);
    }
}
