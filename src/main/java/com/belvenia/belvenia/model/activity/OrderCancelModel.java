/*
 * Loads one order's detail by string id, forwarding it to getOrderDetail on the inherited
 * interface.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.OrderDetailBean;

import rx.Observable;

public class OrderCancelModel extends BaseModel {
    public Observable<OrderDetailBean> getOrder(String id){
        return getInterfaces().getOrderDetail(id);
    }
}
