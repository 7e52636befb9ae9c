/*
 * Fetches express information for one order id and returns it as a TransferBean Observable.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.TransferBean;

import rx.Observable;

public class TransferModel extends BaseModel {
    public Observable<TransferBean> getExpress(String orderId){
        return getInterfaces().getExpress(orderId);
    }
}
