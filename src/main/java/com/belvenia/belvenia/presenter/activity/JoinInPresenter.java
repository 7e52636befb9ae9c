/*
 * Handles an application form: getCode requests a verification code for a phone number, and
 * applicants submits the number, a code, a name and an ID-card value. Both methods subscribe at
 * once, run the model request on the IO scheduler, call view.load() on subscription and deliver
 * responses on the Android main thread. Responses with api_code "200" reach applicants() or
 * getCode(bean). Other codes show the server's api_msg through error, and stream errors show a
 * fixed network-error message. The two calls share no state, so the code passed to applicants is
 * whatever the caller supplies.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.model.activity.JoinInModel;
import com.belvenia.belvenia.view.activity.JoinInView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class JoinInPresenter extends BasePresenter<JoinInView, JoinInModel> {
    public JoinInPresenter(JoinInView view) {
        super(view);
    }

    /**
     * All four strings go to the model unchanged; empty or null values are not filtered here.
     */
    public void applicants(String mobile, String code, String trueName, String idCard) {
        model.applicants(mobile, code, trueName, idCard)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs on the calling thread, since subscribeOn sits upstream of
                        // doOnSubscribe, so the loading state appears before the IO work begins.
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

                        // A null api_code does not throw here; it is treated as a failure and its
                        // api_msg is shown.
                        if ("200".equals(baseBean.getApi_code())) {

                            view.applicants();

                        } else {
                            view.error(baseBean.getApi_msg());
                        }
                    }

                });


    }

    public void getCode(String mobile) {
        model.getCode(mobile)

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
                    public void onNext(CodeBean codeBean) {

                        if ("200".equals(codeBean.getApi_code())) {

                            // The view's getCode receives the whole CodeBean, while applicants()
                            // on success receives nothing.
                            view.getCode(codeBean);

                        } else {
                            view.error(codeBean.getApi_msg());
                        }
                    }

                });

    }
}
