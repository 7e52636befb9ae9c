/*
 * Serves the join screen with two requests: agreement fetches an AgreementBean for a numeric type,
 * and makeSure sends an id and gets back a CodeBean. Each call runs its model request on the IO
 * scheduler, calls view.load() when subscribed and delivers to the view on the Android main
 * thread. A response is accepted only when api_code equals "200"; otherwise its api_msg goes to
 * view.error, and a stream failure sends a fixed network-error message. The two methods share no
 * state and may be called in either order.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.AgreementBean;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.model.activity.JoinModel;
import com.belvenia.belvenia.view.activity.JoinView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class JoinPresenter extends BasePresenter<JoinView, JoinModel> {
    public JoinPresenter(JoinView view) {
        super(view);
    }

    /**
     * type is forwarded as is; which values are accepted is decided by the model and server, not
     * here.
     */
    public void agreement(int type) {
        model.agreement(type)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AgreementBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(AgreementBean bean) {

                        // The literal is the receiver of equals, so a missing api_code counts as
                        // failure instead of throwing.
                        if ("200".equals(bean.getApi_code())) {

                            view.agreementSuccess(bean);

                        } else {
                            view.error(bean.getApi_msg());
                        }


                    }
                });
    }

    /**
     * On success the whole CodeBean goes to view.makeSure, not a plain flag.
     */
    public void makeSure(int id) {
        model.makeSure(id)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CodeBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(CodeBean bean) {

                        if ("200".equals(bean.getApi_code())) {

                            view.makeSure(bean);

                        } else {
                            view.error(bean.getApi_msg());
                        }


                    }
                });
    }
}
