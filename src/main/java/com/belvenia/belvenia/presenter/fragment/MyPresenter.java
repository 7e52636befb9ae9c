/*
 * Sends four independent requests through the inherited model, for user information, an order
 * count, a message count and a status, and reports each outcome to the inherited view. Every
 * method builds the same RxJava 1 chain. The request is subscribed on the io scheduler,
 * view.load() runs at subscription, and results are observed on the Android main thread. A
 * response whose api_code equals the string "200" goes to the matching success callback. Any other
 * code sends that response's api_msg to view.error, and a thrown error sends the fixed
 * Constants.MSG_NET_ERROR text. The methods share no state and need no call order.
 */
package com.belvenia.belvenia.presenter.fragment;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.MyInformationBean;
import com.belvenia.belvenia.bean.OrderNumBean;
import com.belvenia.belvenia.bean.StatusBean;
import com.belvenia.belvenia.model.fragment.MyModel;
import com.belvenia.belvenia.view.fragment.MyView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

/**
 * The two type arguments set the types of the inherited view and model references, so each success
 * callback used below must exist on MyView.
 */
public class MyPresenter extends BasePresenter<MyView,MyModel>{
    public MyPresenter(MyView view) {
        super(view);
    }

    /**
     * Each call subscribes afresh and keeps no handle, so two quick calls give two view.load()
     * calls and two separate sets of callbacks, in whatever order the responses finish.
     */
    public void getUsers(){
        model.getUsers().subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MyInformationBean>() {
                    @Override
                    public void onCompleted() {
                        // unsubscribe() is this Subscriber's own method, so it ends only this one
                        // subscription once the stream completes.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is never read, so every failure shows the same fixed
                        // message and its cause is not passed to the view.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(MyInformationBean myInformationBean) {
                        String api_code = myInformationBean.getApi_code();
                        // With the literal first, a null api_code takes the else branch instead of
                        // throwing. For example, api_code "200" calls getUsersSuccess, while "500"
                        // or null passes api_msg to view.error.
                        if ("200".equals(api_code)) {
                            view.getUsersSuccess(myInformationBean);
                        }else {
                            view.error(myInformationBean.getApi_msg());
                        }
                    }
                });
    }

    public void getOrderNum(){
        // Same chain as getUsers; only the bean type and the success callback differ.
        model.getOrderNum().subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderNumBean>() {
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
                        String api_code = orderNumBean.getApi_code();
                        if ("200".equals(api_code)) {
                            view.getOrderNumSuccess(orderNumBean);
                        }else {
                            view.error(orderNumBean.getApi_msg());
                        }
                    }
                });
    }

    public void getMsgNum(){
        // Same chain again, delivering a MsgNumBean to getMsgNumSuccess on a "200" code.
        model.getMsgNum().subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgNumBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(MsgNumBean msgNumBean) {
                        String api_code = msgNumBean.getApi_code();
                        if ("200".equals(api_code)) {
                            view.getMsgNumSuccess(msgNumBean);
                        }else {
                            view.error(msgNumBean.getApi_msg());
                        }
                    }
                });
    }

    public void getStatus() {
        // Same chain; a StatusBean with any code other than "200" is reported through view.error
        // like any other failure response.
        model.getStatus()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StatusBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(StatusBean statusBean) {
                        String api_code = statusBean.getApi_code();
                        if ("200".equals(api_code)) {
                            view.getStatusSuccess(statusBean);
                        }else {
                            view.error(statusBean.getApi_msg());
                        }
                    }
                });
    }
}
