/*
 * Drives the password-reset screen: getCode asks the backend for a verification code for a phone
 * number, and forget submits the number, a code and the new password twice. Both methods have the
 * same shape. Each takes a request stream from the model, runs it on the IO scheduler, calls
 * view.load() at subscription and delivers the result on the Android main thread. A response
 * counts as success only when its api_code string equals "200"; any other code sends the server's
 * api_msg to view.error, and a failed stream sends a fixed network-error message. forget takes the
 * code as a plain string, and nothing here checks it against the one getCode fetched.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.model.activity.ForgetPswModel;
import com.belvenia.belvenia.view.activity.ForgetPswView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ForgetPswPresenter extends BasePresenter<ForgetPswView, ForgetPswModel> {
    /**
     * The view goes to the base class, and the callbacks below reach it through the view field
     * they use without declaring here.
     */
    public ForgetPswPresenter(ForgetPswView view) {
        super(view);
    }

    /**
     * On success the view gets getCodeSuccess with the whole CodeBean; on failure it gets error
     * with a message.
     */
    public void getCode(String mobile) {
        model.getCode(mobile)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs on the thread that calls getCode, because subscribeOn above
                        // only moves the upstream request. The loading state therefore shows
                        // before any network work starts.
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
                    public void onNext(CodeBean codeBean) {

                        // The literal is the receiver of equals, so a null api_code falls to the
                        // else branch instead of throwing. The code is compared as text, not as a
                        // number.
                        if ("200".equals(codeBean.getApi_code())) {

                            view.getCodeSuccess(codeBean);

                        } else {
                            view.error(codeBean.getApi_msg());
                        }
                    }
                });


    }


    /**
     * psw and psw1 go to the model unchanged, and this method does not compare them.
     */
    public void forget(String mobile, String verifyCode, String psw, String psw1) {
        model.forget(mobile, verifyCode, psw, psw1)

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
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {

                        if ("200".equals(baseBean.getApi_code())) {

                            view.forgetSuccess(baseBean);

                        } else {
                            view.error(baseBean.getApi_msg());
                        }
                    }

                });


    }
}
