/*
 * Loads an order's detail and sends a remind request for it, both keyed by a tradeId. Both methods
 * share one pattern. The model call runs on the io scheduler, view.load() fires on subscription,
 * and results are observed on the main thread. An api_code of "200" routes to getOrderSuccess or
 * remindSuccess. Other codes go to view.error with api_msg, and stream errors use
 * Constants.MSG_NET_ERROR.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.OrderDetailBean;
import com.belvenia.belvenia.model.activity.OrderWaitSendModel;
import com.belvenia.belvenia.view.activity.OrderWaitSendView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class OrderWaitSendPresenter extends BasePresenter<OrderWaitSendView
        ,OrderWaitSendModel>{
    public OrderWaitSendPresenter(OrderWaitSendView view){
        super(view);
    }

    public void getOrder(String tradeId){
        // doOnSubscribe is placed after subscribeOn, so the loading call happens on the caller's
        // thread before the request starts.
        model.getOrder(tradeId).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderDetailBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(OrderDetailBean bean) {
                        // The string comparison tolerates a null api_code, which simply counts as
                        // failure.
                        if ("200".equals(bean.getApi_code())){
                            view.getOrderSuccess(bean);
                        }else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    public void remind(String tradeId){
        // Each call starts a separate request, so calling it twice sends two reminders.
        model.remind(tradeId).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if ("200".equals(bean.getApi_code())){
                            // The BaseBean payload is not passed on; success carries no data to
                            // the view.
                            view.remindSuccess();
                        }else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }
}
