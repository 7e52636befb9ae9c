/*
 * Fetches a single RecommendStoreBean through the inherited model and hands it to the view. The
 * work is subscribed on the io scheduler, view.load() runs at subscription time on the calling
 * thread, and observeOn moves the callbacks to the Android main thread. Only an api_code of
 * exactly "200" counts as success. Every other code, and every thrown error, ends in view.error.
 */
package com.belvenia.belvenia.presenter.fragment;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.RecommendStoreBean;
import com.belvenia.belvenia.model.fragment.RecommendStoreModel;
import com.belvenia.belvenia.view.fragment.RecommendStoreView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RecommendStorePresenter extends BasePresenter<RecommendStoreView,RecommendStoreModel> {
    public RecommendStorePresenter(RecommendStoreView view) {
        super(view);
    }


    public void getRecommendStore() {
        model.getRecommendStore()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    // view.load() runs once per subscription, before any response arrives.
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecommendStoreBean>() {
                    @Override
                    public void onCompleted() {
                        // This releases only this subscriber after the single response has been
                        // delivered.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(RecommendStoreBean recommendStoreBean) {
                        String api_code = recommendStoreBean.getApi_code();
                        // For example, a bean with api_code "200" reaches
                        // getRecommendStoreSuccess, while one with "404" or a null code shows its
                        // api_msg instead.
                        if ("200".equals(api_code)) {
                            view.getRecommendStoreSuccess(recommendStoreBean);
                        }else {
                            view.error(recommendStoreBean.getApi_msg());
                        }
                    }
                });
    }
}
