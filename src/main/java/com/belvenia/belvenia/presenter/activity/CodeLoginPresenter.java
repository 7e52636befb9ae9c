/*
 * Runs SMS-code login through CodeLoginModel: getCode requests a verification code for a mobile
 * number, and login submits the number with the code the user entered. Both requests subscribe on
 * the IO scheduler, call view.load() at subscription, and deliver results on the Android main
 * thread. A reply with api_code "200" goes to the matching success callback, and any other code
 * shows api_msg through view.error. No state links the two calls, so the view must pass the same
 * mobile to both.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.bean.UsersBean;
import com.belvenia.belvenia.model.activity.CodeLoginModel;
import com.belvenia.belvenia.view.activity.CodeLoginView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class CodeLoginPresenter extends BasePresenter<CodeLoginView, CodeLoginModel> {
    public CodeLoginPresenter(CodeLoginView view) {
        super(view);
    }

    /**
     * Each call sends a new code request, and this presenter does not limit how often it is
     * called.
     */
    public void getCode(String mobile) {
        model.getCode(mobile)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Fires on the calling thread as soon as the chain is subscribed, ahead of
                        // the IO work.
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
                        // Any exception from the model shows the same fixed message. The Throwable
                        // is not logged or passed on.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(CodeBean codeBean) {
                        // A null api_code fails the check and shows api_msg instead of throwing.
                        // Only the exact string "200" counts as success.
                        if ("200".equals(codeBean.getApi_code())) {
                            view.getCodeSuccess(codeBean);
                        } else {
                            view.error(codeBean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * mobile and verifyCode go to the model unchanged. A bad code is reported by the server and
     * reaches view.error through api_msg.
     */
    public void login(String mobile, String verifyCode) {
        model.login(mobile, verifyCode)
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
                    public void onNext(UsersBean userBean) {
                        if ("200".equals(userBean.getApi_code())) {
                            // The UsersBean is handed to the view on success, and anything done
                            // with it after login happens there.
                            view.loginSuccess(userBean);
                        } else {
                            view.error(userBean.getApi_msg());
                        }
                    }
                });
    }
}
