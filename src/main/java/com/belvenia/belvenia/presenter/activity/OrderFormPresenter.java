/*
 * Serves the order-form screen with two requests: a paged product list filtered by name, and an
 * amount lookup by trade id. Both run the model's Observable on the io scheduler, call view.load()
 * when subscribed, and deliver on the main thread. An api code of "200" passes the whole bean to
 * the view, and any other code shows api_msg. Thrown errors collapse into Constants.MSG_NET_ERROR.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.OrderMoneyBean;
import com.belvenia.belvenia.bean.OrderSinceBean;
import com.belvenia.belvenia.model.activity.OrderFormModel;
import com.belvenia.belvenia.view.activity.OrderFormView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class OrderFormPresenter extends BasePresenter<OrderFormView, OrderFormModel> {

    public OrderFormPresenter(OrderFormView view) {
        super(view);
    }

    public void getListZT(int size, int page, String productName) {

        // size comes before page, and productName is forwarded unchanged. Both size and page are
        // ints, so swapping them still compiles.
        model.getListZT(size,page,productName).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OrderSinceBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(OrderSinceBean orderSinceBean) {
                if ("200".equals(orderSinceBean.getApi_code())) {
                    view.getListSuccess(orderSinceBean);
                } else {
                    view.error(orderSinceBean.getApi_msg());
                }
            }
        });

    }

    public void getListMoney(String tradeId) {
        // The whole OrderMoneyBean goes to getMoneySuccess. This request has its own subscriber,
        // separate from getListZT's, so the two can finish in either order.
        model.getListMoney(tradeId).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OrderMoneyBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(OrderMoneyBean orderMoneyBean) {
                if ("200".equals(orderMoneyBean.getApi_code())) {
                    view.getMoneySuccess(orderMoneyBean);
                } else {
                    view.error(orderMoneyBean.getApi_msg());
                }
            }
        });

    }
}
