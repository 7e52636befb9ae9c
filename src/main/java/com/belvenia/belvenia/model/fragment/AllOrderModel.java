/*
 * Data access for order lists and single-order actions: each method passes its arguments unchanged
 * to the service object from the inherited getInterfaces() and returns that call's Observable.
 * Nothing here adds threading, caching or checks.
 */
package com.belvenia.belvenia.model.fragment;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.OrderBean;

import rx.Observable;

public class AllOrderModel extends BaseModel {

    /**
     * All four ints reach the service in this same order, so swapping num, start or page here
     * would still compile but change the query.
     */
    public Observable<OrderBean> getAllOrder(
            int status,
            int num,
            int start,
            int page
    ) {
        return getInterfaces().getAllOrder(
                status,
                num,
                start,
                page
        );
    }

    /**
     * The four actions below share one shape: a single order id goes in and a BaseBean comes back,
     * whose api_code decides success.
     */
    public Observable<BaseBean> remind(String orderId) {
        return getInterfaces().remindSend(
                orderId
        );
    }

    public Observable<BaseBean> receive(String orderId) {
        return getInterfaces().receive(
                orderId
        );
    }

    public Observable<BaseBean> cancel(String orderId) {
        return getInterfaces().cancel(
                orderId
        );
    }

    public Observable<BaseBean> since(String orderId) {
        return getInterfaces().since(
                orderId
        );
    }
}
