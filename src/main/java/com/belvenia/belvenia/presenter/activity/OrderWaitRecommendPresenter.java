/*
 * Fetches one order's detail by tradeId. The model request runs on the io scheduler, view.load()
 * fires when the subscription starts, and the result is observed on the Android main thread. Only
 * an api_code of "200" hands the OrderDetailBean to getOrderSuccess. Other codes show api_msg, and
 * stream errors show the fixed network message.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.OrderDetailBean;
import com.belvenia.belvenia.model.activity.OrderWaitRecommendModel;
import com.belvenia.belvenia.view.activity.OrderWaitRecommendView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class OrderWaitRecommendPresenter extends BasePresenter<OrderWaitRecommendView
        ,OrderWaitRecommendModel>{
    public OrderWaitRecommendPresenter(OrderWaitRecommendView view){
        super(view);
    }

    public void getOrder(String tradeId){
        // view.load() runs on the calling thread because doOnSubscribe is below subscribeOn. Only
        // the request itself moves to io.
        model.getOrder(tradeId).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderDetailBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(OrderDetailBean bean) {
                        // A null or non-"200" code takes the else branch, so the server's api_msg
                        // is what the user sees.
                        if ("200".equals(bean.getApi_code())){
                            view.getOrderSuccess(bean);
                        }else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }
}
