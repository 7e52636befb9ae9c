/*
 * Loads the detail of one order and submits the receive action for it, both keyed by a tradeId.
 * Each method runs a model request on the io scheduler and shows the view's loading state when the
 * subscription starts. Results arrive on the Android main thread. An api_code of "200" goes to the
 * matching success callback. Any other code sends api_msg to view.error, and a stream error shows
 * Constants.MSG_NET_ERROR.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.OrderDetailBean;
import com.belvenia.belvenia.model.activity.OrderWaitReceiveModel;
import com.belvenia.belvenia.view.activity.OrderWaitReceiveView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class OrderWaitReceivePresenter extends BasePresenter<OrderWaitReceiveView
        ,OrderWaitReceiveModel>{

    public OrderWaitReceivePresenter(OrderWaitReceiveView view){
        super(view);
    }

    public void getOrder(String tradeId){
        // doOnSubscribe sits below subscribeOn, so view.load() runs on the thread that calls
        // getOrder, before the request moves to the io scheduler.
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
                        // Releases this Subscriber once the stream finishes; onNext has already
                        // reported the outcome by then.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so the view only gets the fixed network
                        // message and never the cause.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(OrderDetailBean bean) {
                        // The literal comes first, so a null api_code falls to the else branch
                        // instead of throwing. For example, "500" or null both end in view.error.
                        if ("200".equals(bean.getApi_code())){
                            view.getOrderSuccess(bean);
                        }else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    public void receive(String tradeId ){
        // This uses the same pipeline as getOrder, but the reply is a bare BaseBean, so
        // receiveSuccess gets no data.
        model.receive(tradeId).subscribeOn(Schedulers.io())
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
                            view.receiveSuccess();
                        }else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }
}
