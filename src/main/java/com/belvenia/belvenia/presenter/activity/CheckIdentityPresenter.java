/*
 * Verifies the user's identity by phone in two requests through CheckIdentityModel. getCode asks
 * the server for a verification code, and checkCode sends the mobile and entered code back for
 * checking. Each request subscribes on the IO scheduler, calls view.load() at subscription, and
 * delivers callbacks on the Android main thread. It then branches on whether api_code is the
 * string "200". The presenter stores nothing, so the caller must pass the same mobile to both
 * calls.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.bean.UsersBean;
import com.belvenia.belvenia.model.activity.CheckIdentityModel;
import com.belvenia.belvenia.view.activity.CheckIdentityView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CheckIdentityPresenter extends BasePresenter<CheckIdentityView, CheckIdentityModel> {
    public CheckIdentityPresenter(CheckIdentityView view) {
        super(view);
    }

    /**
     * mobile is forwarded as is. The returned CodeBean goes to the view on success.
     */
    public void getCode(String mobile) {
        model.getCode(mobile)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Called once per subscription on the thread that invoked the method,
                        // before the request is made on IO.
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
                        // Network and parsing failures share one fixed message, and the server's
                        // api_msg is only shown when a response actually arrives.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(CodeBean codeBean) {
                        // For example, "200" calls getCodeSuccess with the bean, while "400" or a
                        // null code shows api_msg. The literal as receiver keeps null from
                        // throwing.
                        if ("200".equals(codeBean.getApi_code())) {
                            view.getCodeSuccess(codeBean);
                        } else {
                            view.error(codeBean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * Sends mobile and code together. A wrong or expired code is expected to come back as a
     * non-"200" api_code and appear through view.error.
     */
    public void checkCode(String mobile, String code) {
        model.checkCode(mobile, code)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UsersBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(UsersBean usersBean) {
                        if ("200".equals(usersBean.getApi_code())) {
                            // On success the view receives the UsersBean, which is the only data
                            // this step hands on.
                            view.checkCodeSuccess(usersBean);
                        } else {
                            view.error(usersBean.getApi_msg());
                        }
                    }
                });
    }
}
