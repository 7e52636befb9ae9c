/*
 * Loads two paged lists for the TranscationDetailsView, one through getTransfer and one through
 * getWithDraw, each from the matching TranscationDetailsModel call. Both run the request on
 * RxJava's io scheduler and deliver results on the main thread. Both call view.load() when
 * subscribed and hand the whole response bean to the view only when its api code is "200". The two
 * methods share only the inherited view and model, so they can run at the same time, and their
 * callbacks may arrive in either order.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.TransfreBean;
import com.belvenia.belvenia.bean.WithDrawBean;
import com.belvenia.belvenia.model.activity.TranscationDetailsModel;
import com.belvenia.belvenia.view.activity.TranscationDetailsView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class TranscationDetailsPresenter extends BasePresenter<TranscationDetailsView, TranscationDetailsModel> {
    public TranscationDetailsPresenter(TranscationDetailsView view) {
        super(view);
    }

    /**
     * num and page go to the model untouched, so any paging bounds are left to the model and
     * server; e.g. getTransfer(10, 2) sends exactly 10 and 2.
     */
    public void getTransfer(int num, int page) {
        model.getTransfer(num, page).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TransfreBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(TransfreBean bean) {
                if ("200".equals(bean.getApi_code())) {
                    view.getTransferSuccess(bean);
                } else {
                    view.error(bean.getApi_msg());
                }
            }
        });
    }

    /**
     * Same flow as getTransfer, except the success callback gets a WithDrawBean; both methods
     * report failures through the same view.error, so the view cannot tell which request failed.
     */
    public void getWithDraw(int num, int page) {
        model.getWithDraw(num, page).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<WithDrawBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(WithDrawBean bean) {
                if ("200".equals(bean.getApi_code())) {
                    view.getWithDrawSuccess(bean);
                } else {
                    view.error(bean.getApi_msg());
                }
            }
        });
    }
}
