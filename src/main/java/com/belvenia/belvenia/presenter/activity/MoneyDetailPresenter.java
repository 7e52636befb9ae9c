/*
 * Fetches one page of balance records of a given type and hands the BalanceBean to the
 * money-detail view. The request runs on the IO scheduler, view.load() fires at subscription, and
 * the result arrives on the Android main thread. There, api_code "200" means success, other codes
 * show api_msg, and a failed stream shows a fixed network-error message.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.BalanceBean;
import com.belvenia.belvenia.model.activity.MoneyDetailModel;
import com.belvenia.belvenia.view.activity.MoneyDetailView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MoneyDetailPresenter extends BasePresenter<MoneyDetailView, MoneyDetailModel> {
    public MoneyDetailPresenter(MoneyDetailView view) {
        super(view);
    }

    /**
     * Each call fetches one page, and the presenter does not track the page number. The caller
     * chooses the starting value and advances it to load further pages.
     */
    public void getBalance(int type,int page) {
        model.getBalance(type,page)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BalanceBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(BalanceBean bean) {

                        if ("200".equals(bean.getApi_code())) {

                            // The whole BalanceBean goes to the view, so merging pages happens
                            // there.
                            view.getBalanceSuccess(bean);

                        } else {
                            view.error(bean.getApi_msg());
                        }


                    }
                });
    }
}
