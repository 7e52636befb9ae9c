/*
 * Backs a purchase screen with two independent requests: joinGood loads a goods response for
 * display, and joinBuy submits a good id and a quantity. Each runs its model call on the IO
 * scheduler, shows the view's loading state at subscription and hands results to the view on the
 * Android main thread. An api_code of "200" routes to the matching view callback. Any other code
 * routes the server's api_msg to error, and a stream failure routes a fixed network-error message
 * to error. No state is kept between the calls, so the caller supplies the id and quantity for
 * joinBuy.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.JoinGoodBean;
import com.belvenia.belvenia.model.activity.JoinBuyModel;
import com.belvenia.belvenia.view.activity.JoinBuyView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class JoinBuyPresenter extends BasePresenter<JoinBuyView, JoinBuyModel> {
    public JoinBuyPresenter(JoinBuyView view) {
        super(view);
    }


    public void joinGood() {
        model.joinGood()

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<JoinGoodBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(JoinGoodBean joinGoodBean) {

                        if ("200".equals(joinGoodBean.getApi_code())) {

                            // The whole JoinGoodBean goes to the view, so reading its fields
                            // happens there.
                            view.joinGood(joinGoodBean);

                        } else {
                            view.error(joinGoodBean.getApi_msg());
                        }
                    }

                });


    }


    /**
     * num is a String, so the quantity reaches the model as text, with no range or format check
     * here.
     */
    public void joinBuy(String goodId, String num) {
        model.joinBuy(goodId, num)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BaseBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is discarded, so the view cannot tell a network failure
                        // from a parse failure.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        if ("200".equals(baseBean.getApi_code())) {

                            // Only the fact of success reaches the view; the BaseBean is not
                            // passed on.
                            view.joinBuy();

                        } else {
                            view.error(baseBean.getApi_msg());
                        }
                    }

                });


    }
}
