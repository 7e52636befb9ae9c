/*
 * Passes one order id to the object from getInterfaces(), either to load that order's details as
 * an OrderDetailBean or to send the since request.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.OrderDetailBean;

import rx.Observable;

public class OrderWaitSinceModel extends BaseModel {
    public Observable<OrderDetailBean> getOrder(String id){
        return getInterfaces().getOrderDetail(id);
    }

    public Observable<BaseBean> since(String id){
        return getInterfaces().since(id);
    }
}
