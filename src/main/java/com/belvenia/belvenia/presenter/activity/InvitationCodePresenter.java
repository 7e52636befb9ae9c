/*
 * Submits a referee value and reports the outcome to the invitation-code view. The request runs on
 * the IO scheduler and results arrive on the Android main thread. The view gets load() on
 * subscribe, then one of three outcomes: referee() when api_code is "200", the server's api_msg on
 * any other code, or a fixed network-error message when the stream fails.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.model.activity.InvitationCodeModel;
import com.belvenia.belvenia.view.activity.InvitationCodeView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class InvitationCodePresenter extends BasePresenter<InvitationCodeView, InvitationCodeModel> {
    public InvitationCodePresenter(InvitationCodeView view) {
        super(view);
    }


    public void referee(String referee) {
        model.referee(referee)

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
                        // The Throwable is dropped, so timeouts and parse failures both show the
                        // same message.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        if ("200".equals(baseBean.getApi_code())) {

                            // Success passes no data to the view, and the rest of the response is
                            // discarded.
                            view.referee();

                        } else {
                            view.error(baseBean.getApi_msg());


                        }


                    }
                });
    }
}
