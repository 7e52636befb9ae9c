/*
 * Starts a payment for an amount, reads the account balance and submits a recharge for a trade.
 * Each method runs its model request on the io scheduler, calls view.load() when the subscription
 * starts and handles the reply on the Android main thread. An api_code of "200" goes to
 * paySuccess, getMoneySuccess or rechargeSuccess with the response bean. Any other code shows
 * api_msg through view.error, and stream errors show Constants.MSG_NET_ERROR. Both pay and
 * recharge return a MsgNumBean.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.MoneyBean;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.model.activity.RechargeModel;
import com.belvenia.belvenia.view.activity.RechargeView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RechargePresenter extends BasePresenter<RechargeView, RechargeModel> {
    public RechargePresenter(RechargeView view) {
        super(view);
    }

    public void pay(String money) {
        // money stays a String and is passed to the model without parsing or a range check, so ""
        // or "abc" reaches the request unchanged.
        model.pay(money).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // doOnSubscribe sits below subscribeOn, so the loading call runs on the
                        // caller's thread before the request starts on io.
                        view.load();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(MsgNumBean bean) {
                        if ("200".equals(bean.getApi_code())) {
                            // The whole MsgNumBean goes to the view; this presenter keeps no state
                            // between calls.
                            view.paySuccess(bean);
                        } else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    public void getMoney() {
        // This takes no arguments, so every call makes the same request.
        model.getMoney().subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MoneyBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The exception is discarded, so every failure looks alike to the view.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(MoneyBean bean) {
                        if ("200".equals(bean.getApi_code())) {
                            view.getMoneySuccess(bean);
                        } else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    public void recharge(String tradeId, String type) {
        // This calls the model's reCharge with tradeId and type, both passed through unchanged.
        model.reCharge(tradeId, type).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(MsgNumBean bean) {
                        // A null api_code falls to the else branch instead of throwing, because
                        // the literal is the receiver.
                        if ("200".equals(bean.getApi_code())) {
                            view.rechargeSuccess(bean);
                        } else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }
}
