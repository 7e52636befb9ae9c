/*
 * Binds a phone number to the account and requests verification codes through BindPhoneModel, and
 * reports results to BindPhoneView. Both methods run the model's Observable on the IO scheduler,
 * call view.load() when subscribed, and switch back to the Android main thread for callbacks.
 * api_code "200" selects the success callback, and any other value sends api_msg to view.error.
 * The presenter holds no state, so nothing here enforces that getCode runs before bindPhone.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.BindPhoneBean;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.model.activity.BindPhoneModel;
import com.belvenia.belvenia.view.activity.BindPhoneView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class BindPhonePresenter extends BasePresenter<BindPhoneView, BindPhoneModel> {
    public BindPhonePresenter(BindPhoneView view) {
        super(view);
    }

    /**
     * mobile, code, psw and psw1 go to the model unchanged. Whether the two password values match
     * is not checked here.
     */
    public void bindPhone(String mobile,String code,String psw,String psw1) {
        model.bindPhone(mobile,code,psw,psw1)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the thread that called bindPhone when the subscription starts,
                        // before the model's IO work.
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<BindPhoneBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure from the model maps to the same fixed network message, and
                        // the exception is discarded.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(BindPhoneBean bindPhoneBean) {

                        // The constant is on the left of equals, so a null api_code becomes an
                        // error showing api_msg. With "200", the full BindPhoneBean goes to
                        // bindSuccess.
                        if("200".equals(bindPhoneBean.getApi_code())){
                            view.bindSuccess(bindPhoneBean);
                        }else{
                            view.error(bindPhoneBean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * Asks for a verification code for phone. Repeated calls send repeated requests, and any limit
     * on resending is left to the view or the server.
     */
    public void getCode(String phone) {
        model.getCode(phone)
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

                        if("200".equals(codeBean.getApi_code())){
                            // On success the CodeBean is not passed on, so the view learns only
                            // that the code was sent.
                            view.getCodeSuccess();
                        }else{
                            view.error(codeBean.getApi_msg());
                        }
                    }
                });
    }
}
