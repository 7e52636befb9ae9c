/*
 * Drives the money screen's server calls: transfers to another user, withdrawals to a bank card, a
 * withdraw lookup by amount, and loading bank data, user data and a phone code. Each public method
 * takes the matching Observable from the inherited model and subscribes it on the io scheduler. It
 * calls view.load() when the subscription starts and delivers the result on the Android main
 * thread. Only an api code equal to the string "200" counts as success. Any other code shows the
 * server's api_msg through view.error, and any thrown error shows the fixed network-error text.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.BankBean;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.bean.MyInformationBean;
import com.belvenia.belvenia.bean.WithdrawMoneyBean;
import com.belvenia.belvenia.model.activity.MoneyModel;
import com.belvenia.belvenia.view.activity.MoneyView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MoneyPresenter extends BasePresenter<MoneyView, MoneyModel> {

    /**
     * The view and model fields used below come from BasePresenter, not from this class.
     */
    public MoneyPresenter(MoneyView view) {
        super(view);
    }

    public void transfer(String amount, String receiverUserId, String usePassword, String pCode) {
        // Arguments reach the model in the order they arrive. doOnSubscribe sits below
        // subscribeOn, so view.load() runs on the thread that calls transfer, not on the io
        // scheduler.
        model.transfer(amount,receiverUserId,usePassword,pCode).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
            @Override
            public void onCompleted() {
                // Releases this one-shot subscriber after the response. It also runs after a
                // non-"200" reply, because that reply arrives through onNext, not onError.
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // The Throwable is dropped, so a timeout, a parse failure and a lost connection
                // all show the same Constants.MSG_NET_ERROR text.
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(BaseBean baseBean) {
                // With the literal first, a null api code cannot throw and simply takes the else
                // branch. Example: code "200" calls transferSuccess, while code "500" shows
                // whatever api_msg the server sent.
                if ("200".equals(baseBean.getApi_code())) {
                    view.transferSuccess();
                } else {
                    view.error(baseBean.getApi_msg());
                }
            }
        });

    }

    public void withDraw(String bankId, String amount) {
        // The bank id goes first, then the amount. Both are Strings, so swapped arguments still
        // compile but send the amount as the bank id.
        model.withDraw(bankId,amount).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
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
                    view.withdrawSuccess();
                } else {
                    view.error(baseBean.getApi_msg());
                }
            }
        });

    }

    public void withDrawS(String amount) {
        // Only the amount is sent, with no bank id. Unlike withDraw, success hands the whole
        // WithdrawMoneyBean to the view so it can read the reply.
        model.withDrawS(amount).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<WithdrawMoneyBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(WithdrawMoneyBean withdrawMoneyBean) {
                if ("200".equals(withdrawMoneyBean.getApi_code())) {
                    view.withdrawsSuccess(withdrawMoneyBean);
                } else {
                    view.error(withdrawMoneyBean.getApi_msg());
                }
            }
        });

    }

    public void getBank() {
        model.getBank().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BankBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(BankBean bankBean) {
                if ("200".equals(bankBean.getApi_code())) {
                    // The BankBean is passed on unchanged; nothing here reads or filters it.
                    view.getBankSuccess(bankBean);
                } else {
                    view.error(bankBean.getApi_msg());
                }
            }
        });

    }

    public void getUsers() {
        // Makes the same request as getUsers in MyInformationPresenter but reports to MoneyView,
        // each call with its own subscriber.
        model.getUsers().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MyInformationBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(MyInformationBean myInformationBean) {
                if ("200".equals(myInformationBean.getApi_code())) {
                    view.getUsersSuccess(myInformationBean);
                } else {
                    view.error(myInformationBean.getApi_msg());
                }
            }
        });

    }

    public void getCode(String phoneNo) {
        // The phone number is not checked here. An empty or malformed number is left to the
        // server, and its api_msg then reaches view.error.
        model.getCode(phoneNo).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CodeBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(CodeBean codeBean) {
                if ("200".equals(codeBean.getApi_code())) {
                    // Only the outcome is reported; the CodeBean itself is not passed to the view.
                    view.getCodeSuccess();
                } else {
                    view.error(codeBean.getApi_msg());
                }
            }
        });

    }
}
