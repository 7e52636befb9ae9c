/*
 * Fetches a recommend-code result for a referee code and hands it to RecommendCodeView. getQCode
 * runs the inherited model's Observable on the RxJava IO scheduler and delivers the outcome on the
 * Android main thread. It then splits three ways: api code "200" goes to getRecommendCodeSuccess,
 * any other code goes to view.error with the server's message, and a thrown error gives the fixed
 * network message.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.RecommendCodeBean;
import com.belvenia.belvenia.model.activity.RecommendCodeModel;
import com.belvenia.belvenia.view.activity.RecommendCodeView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class RecommendCodePresenter extends BasePresenter<RecommendCodeView, RecommendCodeModel> {

    public RecommendCodePresenter(RecommendCodeView view) {
        super(view);
    }

    public void getQCode(String refreeCode) {
        model.getQCode(refreeCode)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the thread that called getQCode, not on IO, because this
                        // doOnSubscribe sits below subscribeOn in the chain.
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<RecommendCodeBean>() {

                    @Override
                    public void onCompleted() {
                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(RecommendCodeBean bean) {
                        if ("200".equals(bean.getApi_code())) {
                            view.getRecommendCodeSuccess(bean);
                        } else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }
}
