/*
 * Loads ranking data for the IncludeRankView through two parameterless IncludeRankModel calls,
 * getRankA and getMyRankA. Both run on the io scheduler, call view.load() when subscribed and
 * return to the main thread. There, an api code of "200" hands the bean to the view and any other
 * code reports api_msg. getMyRankA delivers a MsgNumBean to getMyRankSuccess, so its payload type
 * differs from getRankA's IncludeRankBean.
 */
package com.belvenia.belvenia.presenter.fragment;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.IncludeRankBean;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.model.fragment.IncludeRankModel;
import com.belvenia.belvenia.view.fragment.IncludeRankView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class IncludeRankPresenter extends BasePresenter<IncludeRankView, IncludeRankModel> {
    public IncludeRankPresenter(IncludeRankView view) {
        super(view);
    }

    public void getRankA() {
        model.getRankA().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<IncludeRankBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(IncludeRankBean includeRankBean) {
                if ("200".equals(includeRankBean.getApi_code())) {
                    view.getRankSuccess(includeRankBean);
                } else {
                    view.error(includeRankBean.getApi_msg());
                }
            }
        });
    }


    /**
     * Independent of getRankA: the two requests can be in flight together, and nothing here orders
     * their responses.
     */
    public void getMyRankA() {
        model.getMyRankA().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MsgNumBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // A failure in either call shows the same network-error text, so the view cannot
                // tell which request failed.
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(MsgNumBean msgNumBean) {
                if ("200".equals(msgNumBean.getApi_code())) {
                    view.getMyRankSuccess(msgNumBean);
                } else {
                    view.error(msgNumBean.getApi_msg());
                }
            }
        });
    }



}
