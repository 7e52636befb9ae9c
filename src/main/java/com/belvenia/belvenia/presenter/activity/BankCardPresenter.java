/*
 * Lists the user's bank cards and deletes one by id through BankCardModel, and reports to
 * BankCardView. Each request subscribes on the IO scheduler, shows loading through view.load() at
 * subscription, and runs its callbacks on the Android main thread. It then branches on whether
 * api_code equals "200". The two methods share only the inherited view and model. A delete does
 * not trigger a reload here, so any refresh after deleteBankSuccess must come from the view.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.BankBean;
import com.belvenia.belvenia.bean.UsersBean;
import com.belvenia.belvenia.model.activity.BankCardModel;
import com.belvenia.belvenia.view.activity.BankCardView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class BankCardPresenter extends BasePresenter<BankCardView, BankCardModel> {
    public BankCardPresenter(BankCardView view) {
        super(view);
    }

    /**
     * Takes no arguments. Which user's cards are returned is decided by the model, not by this
     * presenter.
     */
    public void getBank() {
        model.getBank()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Fires on the calling thread at subscription, so loading shows before the
                        // IO work starts.
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BankBean>() {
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
                        // For example, api_code "200" passes the BankBean to getBankSuccess. "500"
                        // or null shows its api_msg, because the literal is the receiver of
                        // equals.
                        if ("200".equals(bankBean.getApi_code())) {
                            view.getBankSuccess(bankBean);
                        } else {
                            view.error(bankBean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * id is forwarded unchanged. Deleting an id that does not exist is left to the server, whose
     * non-"200" reply would surface through view.error.
     */
    public void deleteBank(String id) {
        model.deleteBank(id)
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
                        // Transport or parsing failures show a fixed message instead of the
                        // server's api_msg.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(UsersBean usersBean) {
                        if ("200".equals(usersBean.getApi_code())) {
                            // The delete reply is a UsersBean, and it is handed to the view whole.
                            view.deleteBankSuccess(usersBean);
                        } else {
                            view.error(usersBean.getApi_msg());
                        }
                    }
                });
    }

}
