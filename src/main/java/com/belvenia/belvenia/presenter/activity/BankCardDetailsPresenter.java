/*
 * Sends bank card edits and new bank cards to the server through BankCardDetailsModel and reports
 * the resulting UsersBean to BankCardDetailsView. Both methods subscribe the model's Observable on
 * the IO scheduler, call view.load() at subscription, and deliver callbacks on the Android main
 * thread. A response with api_code "200" goes to the matching success callback, and any other code
 * sends api_msg to view.error. No state is kept between the calls.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.UsersBean;
import com.belvenia.belvenia.model.activity.BankCardDetailsModel;
import com.belvenia.belvenia.view.activity.BankCardDetailsView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class BankCardDetailsPresenter extends BasePresenter<BankCardDetailsView, BankCardDetailsModel> {
    public BankCardDetailsPresenter(BankCardDetailsView view) {
        super(view);
    }

    /**
     * Edits an existing card. It differs from addBank only by passing bankid along with the other
     * six fields. Every argument is forwarded in order and unchanged, with no validation here.
     */
    public void modifyBank(String mobile, String bankid, String name,
                           String bank, String devbank, String idcard, String card) {
        model.modifyBank(mobile, bankid, name, bank, devbank, idcard, card)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Called once per request on the thread that invoked modifyBank, ahead of
                        // the IO work.
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UsersBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures all show one fixed message, and the
                        // Throwable itself is not forwarded.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(UsersBean usersBean) {
                        // "200" is compared as a string literal, so a null api_code shows api_msg
                        // rather than throwing. For example, code "200" reaches modifyBankSuccess
                        // and "300" reaches error.
                        if ("200".equals(usersBean.getApi_code())) {
                            view.modifyBankSuccess(usersBean);
                        } else {
                            view.error(usersBean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * Creates a card from six fields and has no card id, because the server is left to assign one.
     * Like modifyBank, it checks nothing locally.
     */
    public void addBank(String mobile, String name,
                        String bank, String devbank, String idcard, String card) {
        model.addBank(mobile, name, bank, devbank, idcard, card)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UsersBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(UsersBean usersBean) {
                        if ("200".equals(usersBean.getApi_code())) {
                            // The response type is UsersBean, the same as for an edit, so the
                            // view's add and edit success handlers receive the same kind of data.
                            view.addBankSuccess(usersBean);
                        } else {
                            view.error(usersBean.getApi_msg());
                        }
                    }
                });
    }
}
