/*
 * Loads an order's detail and calls remindSend with an id string. Both calls go to the inherited
 * interface, and remind returns only a BaseBean.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.OrderDetailBean;

import rx.Observable;

public class OrderWaitSendModel extends BaseModel {
    public Observable<OrderDetailBean> getOrder(String id) {
        return getInterfaces().getOrderDetail(id);
    }

    public Observable<BaseBean> remind(String id) {
        return getInterfaces().remindSend(id);
    }
}
