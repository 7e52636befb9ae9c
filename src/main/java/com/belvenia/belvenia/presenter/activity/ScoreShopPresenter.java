/*
 * Loads two independent results for ScoreShopView: a GoodsBean through getScoreList and a
 * BannerBean through getBanner. Each subscribes to its model Observable on the IO scheduler, calls
 * view.load() as the subscription begins, and delivers results on the Android main thread. The two
 * requests have no ordering between them. A view that starts both gets two load() calls and the
 * success callbacks in whichever order the responses finish.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.BannerBean;
import com.belvenia.belvenia.bean.GoodsBean;
import com.belvenia.belvenia.model.activity.ScoreShopModel;
import com.belvenia.belvenia.view.activity.ScoreShopView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ScoreShopPresenter extends BasePresenter<ScoreShopView, ScoreShopModel> {

    public ScoreShopPresenter(ScoreShopView view) {
        super(view);
    }

    public void getScoreList() {
        model.getScoreList()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsBean>() {
                    @Override
                    public void onCompleted() {
                        // Frees this subscriber after the response completes; onError does not
                        // call unsubscribe itself.
                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure in one request does not cancel the other, so one screen can
                        // receive both view.error and a success callback.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(GoodsBean bean) {
                        if ("200".equals(bean.getApi_code())) {
                            view.getScoreListSuccess(bean);
                        } else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    public void getBanner() {
        model.getBanner()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BannerBean>() {

                    @Override
                    public void onCompleted() {
                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(BannerBean bean) {
                        // A null api code fails the equals check and ends in view.error with
                        // api_msg.
                        if ("200".equals(bean.getApi_code())) {
                            view.getBannerSuccess(bean);
                        } else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }
}
