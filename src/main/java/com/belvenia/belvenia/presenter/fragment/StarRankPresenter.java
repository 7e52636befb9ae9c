/*
 * Requests two responses through the inherited model, a StarRankBean and a MsgNumBean, and passes
 * each to its own view callback. Both methods use the same chain. The request runs on the io
 * scheduler, view.load() runs at subscription, and the callbacks run on the Android main thread. A
 * "200" api_code means success, any other code shows api_msg, and a thrown error shows the fixed
 * Constants.MSG_NET_ERROR. The two calls are independent and can run in either order.
 */
package com.belvenia.belvenia.presenter.fragment;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.StarRankBean;
import com.belvenia.belvenia.model.fragment.StarRankModel;
import com.belvenia.belvenia.view.fragment.StarRankView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class StarRankPresenter extends BasePresenter<StarRankView,StarRankModel> {
    public StarRankPresenter(StarRankView view) {
        super(view);
    }


    /**
     * Each call subscribes anew, so calling it twice sends two requests and calls view.load()
     * twice.
     */
    public void getRankS() {
        model.getRankS()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<StarRankBean>() {
                    @Override
                    public void onCompleted() {
                        // This ends only this subscription, after the single response has been
                        // handled.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(StarRankBean starRankBean) {
                        String code = starRankBean.getApi_code();
                        // For example, a StarRankBean with code "200" reaches getRankSuccess,
                        // while any other code, null included, passes api_msg to view.error.
                        if ("200".equals(code)) {
                            view.getRankSuccess(starRankBean);
                        }else {
                            view.error(starRankBean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * The response type here is MsgNumBean, the same type MyPresenter.getMsgNum receives. Only its
     * api_code and api_msg are read before the whole bean goes to getMyRankSuccess.
     */
    public void getMyRankS() {
        model.getMyRankS()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgNumBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in getRankS, the error cause is dropped and the view gets the fixed
                        // network-error text.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(MsgNumBean msgNumBean) {
                        String code = msgNumBean.getApi_code();
                        // Only an exact "200" string counts as success; a null code safely takes
                        // the else branch.
                        if ("200".equals(code)) {
                            view.getMyRankSuccess(msgNumBean);
                        }else {
                            view.error(msgNumBean.getApi_msg());
                        }
                    }
                });
    }
}
