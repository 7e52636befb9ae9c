/*
 * Loads one response for the view through the inherited model and reports the outcome back. The
 * request runs on the RxJava io scheduler, view.load() fires when the chain is subscribed, and the
 * subscriber's callbacks run on the Android main thread. A response with api_code "200" goes to
 * getRecommendPersonSuccess. Any other code, null included, sends its api_msg to view.error, and a
 * thrown error sends the fixed network-error message.
 */
package com.belvenia.belvenia.presenter.fragment;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.RecommendStoreBean;
import com.belvenia.belvenia.model.fragment.RecommendPersonModel;
import com.belvenia.belvenia.view.fragment.RecommendPersonView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RecommendPersonPresenter extends BasePresenter<RecommendPersonView,RecommendPersonModel> {
    public RecommendPersonPresenter(RecommendPersonView view) {
        super(view);
    }

    /**
     * Each call starts a new subscription, so repeated calls each trigger view.load() and each
     * deliver their own result.
     */
    public void getRecommendPerson() {
        model.getRecommendPerson()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecommendStoreBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(RecommendStoreBean recommendStoreBean) {
                        String api_code = recommendStoreBean.getApi_code();
                        if ("200".equals(api_code)) {
                            // The bean here is RecommendStoreBean, the same type
                            // RecommendStorePresenter receives, so both views read one response
                            // shape.
                            view.getRecommendPersonSuccess(recommendStoreBean);
                        }else {
                            view.error(recommendStoreBean.getApi_msg());
                        }
                    }
                });
    }
}
