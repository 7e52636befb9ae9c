/*
 * Only loads one order's detail by string id, through getOrderDetail on the inherited interface
 * object.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.OrderDetailBean;

import rx.Observable;

public class OrderWaitRecommendModel extends BaseModel {
    public Observable<OrderDetailBean> getOrder(String id) {
        return getInterfaces().getOrderDetail(id);
    }

}
