/*
 * Loads an order's detail through getOrderDetail and calls receive with an id string. Both calls
 * go to the inherited interface, and receive returns only a BaseBean.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.OrderDetailBean;

import rx.Observable;

public class OrderWaitReceiveModel extends BaseModel {
    public Observable<OrderDetailBean> getOrder(String id){
        return getInterfaces().getOrderDetail(id);
    }

    public Observable<BaseBean> receive(String id){
        return getInterfaces().receive(id);
    }
}
