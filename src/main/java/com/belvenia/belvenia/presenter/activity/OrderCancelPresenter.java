/*
 * Loads one order's details for the order-cancel screen. The model's Observable is subscribed on
 * the io scheduler, view.load() fires as it starts, and the result is observed on the main thread.
 * A "200" api code delivers the OrderDetailBean, and any other outcome goes to view.error.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.OrderDetailBean;
import com.belvenia.belvenia.model.activity.OrderCancelModel;
import com.belvenia.belvenia.view.activity.OrderCancelView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class OrderCancelPresenter extends BasePresenter<OrderCancelView, OrderCancelModel> {

    public OrderCancelPresenter(OrderCancelView view) {
        super(view);
    }

    public void getOrder(String orderId) {
        // The order id is sent as-is. The full OrderDetailBean reaches getOrderSuccess only when
        // the api code is "200"; a null code counts as failure.
        model.getOrder(orderId).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OrderDetailBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(OrderDetailBean orderDetailBean) {
                if ("200".equals(orderDetailBean.getApi_code())) {
                    view.getOrderSuccess(orderDetailBean);
                } else {
                    view.error(orderDetailBean.getApi_msg());
                }
            }
        });

    }
}
