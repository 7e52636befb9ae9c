/*
 * A single pass-through that fetches an OrderNumBean, the same call MyModel exposes.
 */
package com.belvenia.belvenia.model.fragment;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.OrderNumBean;

import rx.Observable;

public class OrderModel extends BaseModel {


    public Observable<OrderNumBean> getOrderNum() {
        return getInterfaces().getOrderNum();
    }
}
