/*
 * Loads a page of orders for a user id by passing num, page and userId unchanged to getListM on
 * the inherited interface.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.ReOrderListBean;

import rx.Observable;

public class OrderListModel extends BaseModel {

    public Observable<ReOrderListBean> getOrderList(int num, int page, String userId){
        return getInterfaces().getListM(num,page,userId);
    }
}
