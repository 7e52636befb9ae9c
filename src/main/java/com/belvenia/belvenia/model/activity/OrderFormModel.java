/*
 * Fetches a paged list through getListZT and a money summary through getListZTMoney; both take a
 * time string, which is passed unchanged.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.OrderMoneyBean;
import com.belvenia.belvenia.bean.OrderSinceBean;

import rx.Observable;

public class OrderFormModel extends BaseModel {

    public Observable<OrderSinceBean> getListZT(int size,int page, String time){
        return getInterfaces().getListZT(size, page, time);
    }

    public Observable<OrderMoneyBean> getListMoney(String time){
        return getInterfaces().getListZTMoney(time);
    }


}
