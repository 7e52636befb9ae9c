/*
 * Handles an unpaid order: it loads the order, cancels it, confirms payment options, pays with a
 * password, or pays with an outside token. Each method subscribes the model's Observable on the io
 * scheduler and calls view.load() when the subscription starts. It observes on the main thread and
 * checks the reply's api code against "200". A success goes to a method-specific view callback, a
 * failing code shows api_msg, and any thrown error shows Constants.MSG_NET_ERROR. Methods share no
 * state, so the caller decides the order, for example confirm before pay.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.ConfirmBean;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.OrderDetailBean;
import com.belvenia.belvenia.model.activity.OrderWaitPayModel;
import com.belvenia.belvenia.view.activity.OrderWaitPayView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class OrderWaitPayPresenter extends BasePresenter<OrderWaitPayView, OrderWaitPayModel> {

    public OrderWaitPayPresenter(OrderWaitPayView view) {
        super(view);
    }

    public void getOrder(String orderId) {
        // Matches OrderCancelPresenter.getOrder but reports to OrderWaitPayView.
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

    public void cancel(String orderId) {
        // Cancel returns nothing useful to the view: success only calls cancelSuccess, with no
        // data.
        model.cancel(orderId).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // Whether the cancel reached the server before the failure is not known here; the
                // view only gets the generic network message.
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if ("200".equals(baseBean.getApi_code())) {
                    view.cancelSuccess();
                } else {
                    view.error(baseBean.getApi_msg());
                }
            }
        });

    }

    public void pay(int status, int useType, int timePointFlag, String payPassword, int couponPlat, String orderIds) {
        // Argument order differs from confirm: here timePointFlag comes before payPassword and
        // couponPlat, while confirm puts couponPlat before timePointFlag. The flags are all ints,
        // so a mix-up compiles and sends wrong values.
        model.pay(status,useType,timePointFlag,payPassword,couponPlat,orderIds).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ConfirmBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(ConfirmBean confirmBean) {
                if ("200".equals(confirmBean.getApi_code())) {
                    // pay and confirm both return a ConfirmBean but report through different
                    // callbacks, so the view can tell which step succeeded.
                    view.paySuccess(confirmBean);
                } else {
                    view.error(confirmBean.getApi_msg());
                }
            }
        });

    }

    public void confirm(int status, int useType, int couponPlat, int timePointFlag, String orderIds) {
        // Same flags as pay, minus the password, so the server can answer before money is taken.
        // orderIds is one String, passed through unsplit.
        model.confirm(status,useType,couponPlat,timePointFlag,orderIds).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ConfirmBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(ConfirmBean confirmBean) {
                if ("200".equals(confirmBean.getApi_code())) {
                    view.confirmSuccess(confirmBean);
                } else {
                    view.error(confirmBean.getApi_msg());
                }
            }
        });

    }

    public void payOther(String orderIds, String payToken) {
        // The order ids and an outside payToken are sent as given. The reply is read as a
        // MsgNumBean, and only its api code decides success.
        model.payOther(orderIds,payToken).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MsgNumBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(MsgNumBean payBean) {
                if ("200".equals(payBean.getApi_code())) {
                    view.payOtherSuccess(payBean);
                } else {
                    // A failing code shows api_msg; the token is not retried or cleared here.
                    view.error(payBean.getApi_msg());
                }
            }
        });

    }
}
