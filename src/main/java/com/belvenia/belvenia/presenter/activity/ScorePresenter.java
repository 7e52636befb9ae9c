/*
 * Requests score records and returns them to ScoreView as an IntegralBean. getScore runs the
 * model's Observable on the IO scheduler and calls view.load() on the subscribing thread. On the
 * main thread it routes api code "200" to getScoreSuccess and every other code, and any thrown
 * error, to view.error.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.IntegralBean;
import com.belvenia.belvenia.model.activity.ScoreModel;
import com.belvenia.belvenia.view.activity.ScoreView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ScorePresenter extends BasePresenter<ScoreView, ScoreModel> {

    public ScorePresenter(ScoreView view) {
        super(view);
    }

    /**
     * num and page go to the model in that order with no validation; for example, getScore(10, 2)
     * hands 10 and 2 straight to model.getScore.
     */
    public void getScore(int num, int page) {
        model.getScore(num, page)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<IntegralBean>() {

                    @Override
                    public void onCompleted() {
                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(IntegralBean integralBean) {
                        if ("200".equals(integralBean.getApi_code())) {
                            view.getScoreSuccess(integralBean);
                        } else {
                            view.error(integralBean.getApi_msg());
                        }
                    }
                });
    }
}
