/*
 * Fetches order counts for the order screen. It pairs an activity view with OrderModel from the
 * model.fragment package. The model's Observable runs on the io scheduler, view.load() fires when
 * it is subscribed, and the result is observed on the main thread. Only api code "200" passes the
 * OrderNumBean to the view.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.OrderNumBean;
import com.belvenia.belvenia.model.fragment.OrderModel;
import com.belvenia.belvenia.view.activity.OrderView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class OrderPresenter extends BasePresenter<OrderView, OrderModel> {

    public OrderPresenter(OrderView view) {
        super(view);
    }

    public void getOrderNum() {
        // Takes no arguments, so every call repeats the same request. Each call calls view.load()
        // again and gets its own one-shot subscriber.
        model.getOrderNum().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OrderNumBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(OrderNumBean orderNumBean) {
                if ("200".equals(orderNumBean.getApi_code())) {
                    view.getOrderNumSuccess(orderNumBean);
                } else {
                    view.error(orderNumBean.getApi_msg());
                }
            }
        });

    }
}
