/*
 * Sends a suggestion string through SuggestModel on the io scheduler and tells the SuggestView on
 * the main thread whether it was accepted. view.load() fires as the request is subscribed. An api
 * code of "200" leads to suggestSuccess, any other code to view.error with the server message, and
 * a thrown failure to the fixed network-error text.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.UsersBean;
import com.belvenia.belvenia.model.activity.SuggestModel;
import com.belvenia.belvenia.view.activity.SuggestView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SuggestPresenter extends BasePresenter<SuggestView, SuggestModel> {
    public SuggestPresenter(SuggestView view) {
        super(view);
    }

    public void suggest(String str) {
        model.suggest(str).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<UsersBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(UsersBean bean) {
                // Only the api code and message of the UsersBean are read; nothing else from the
                // response reaches the view.
                if ("200".equals(bean.getApi_code())) {
                    view.suggestSuccess();
                } else {
                    view.error(bean.getApi_msg());
                }
            }
        });
    }
}
