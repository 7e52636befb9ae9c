/*
 * Serves the order-list fragment: one method loads orders, and four others each send a single
 * order number to an AllOrderModel action. Every method subscribes on the io scheduler, calls
 * view.load() at subscription, observes on the Android main thread and then branches on the
 * response's api code. "200" calls the matching AllOrderView method, any other code calls
 * view.error with api_msg, and onError shows Constants.MSG_NET_ERROR. remind, cancel, receive and
 * since give the view only a success signal and no response data. No state is shared beyond the
 * inherited view and model.
 */
package com.belvenia.belvenia.presenter.fragment;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.OrderBean;
import com.belvenia.belvenia.model.fragment.AllOrderModel;
import com.belvenia.belvenia.view.fragment.AllOrderView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AllOrderPresenter extends BasePresenter<AllOrderView, AllOrderModel> {
    public AllOrderPresenter(AllOrderView view) {
        super(view);
    }

    /**
     * All four ints pass straight to the model; nothing here checks their ranges or how start
     * relates to end.
     */
    public void getAllOrder(int status, int num, int start, int end) {
        model.getAllOrder(status, num, start, end).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<OrderBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(OrderBean orderBean) {
                // On success the whole OrderBean goes to view.getAllOrder, which is named after
                // the request rather than with a Success suffix.
                if ("200".equals(orderBean.getApi_code())) {
                    view.getAllOrder(orderBean);
                } else {
                    view.error(orderBean.getApi_msg());
                }
            }
        });
    }

    /**
     * number is forwarded as a String, so its exact text reaches the model; e.g. "00042" keeps its
     * leading zeros.
     */
    public void remind(String number) {
        model.remind(number).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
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
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if ("200".equals(baseBean.getApi_code())) {
                    view.remindSuccess();
                } else {
                    view.error(baseBean.getApi_msg());
                }
            }
        });
    }

    /**
     * Same shape as remind; only the model call and the cancelSuccess callback differ.
     */
    public void cancel(String number) {
        model.cancel(number).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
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

    /**
     * receive, like cancel, reads only the api code and message of the returned BaseBean.
     */
    public void receive(String number) {
        model.receive(number).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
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
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if ("200".equals(baseBean.getApi_code())) {
                    view.receiveSuccess();
                } else {
                    view.error(baseBean.getApi_msg());
                }
            }
        });
    }

    /**
     * since follows the same flow; sinceSuccess receives nothing from the response.
     */
    public void since(String number) {
        model.since(number).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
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
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                if ("200".equals(baseBean.getApi_code())) {
                    view.sinceSuccess();
                } else {
                    view.error(baseBean.getApi_msg());
                }
            }
        });
    }
}
