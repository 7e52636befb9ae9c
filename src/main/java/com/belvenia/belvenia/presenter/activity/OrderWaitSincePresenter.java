/*
 * Loads an order's detail and confirms it through the model's since request, both keyed by a
 * tradeId. Each request runs on the io scheduler. The loading state is shown when the subscription
 * starts, and results come back on the Android main thread. A "200" api_code triggers
 * getOrderSuccess or receiveSuccess. Any other code passes api_msg to view.error, and stream
 * failures show Constants.MSG_NET_ERROR.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.OrderDetailBean;
import com.belvenia.belvenia.model.activity.OrderWaitSinceModel;
import com.belvenia.belvenia.view.activity.OrderWaitSinceView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class OrderWaitSincePresenter extends BasePresenter<OrderWaitSinceView
        ,OrderWaitSinceModel>{

    public OrderWaitSincePresenter(OrderWaitSinceView view){
        super(view);
    }

    public void getOrder(String tradeId){
        // Because doOnSubscribe is below subscribeOn, view.load() runs on the thread that calls
        // getOrder.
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
                        // A null api_code does not throw here; it goes to the else branch like any
                        // non-"200" code.
                        if ("200".equals(bean.getApi_code())){
                            view.getOrderSuccess(bean);
                        }else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * Despite its name, this method calls model.since, and a "200" reply is reported through
     * view.receiveSuccess.
     */
    public void receive(String tradeId ){
        model.since(tradeId).subscribeOn(Schedulers.io())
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
                        // The exception is discarded, so every transport or parsing failure looks
                        // the same to the view.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(BaseBean bean) {
                        if ("200".equals(bean.getApi_code())){
                            view.receiveSuccess();
                        }else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }
}
