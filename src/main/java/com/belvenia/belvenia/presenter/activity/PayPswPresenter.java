/*
 * Requests a verification code for a mobile number, then sets the payment password using that
 * code. Both requests run on the io scheduler, show view.load() on subscription and report on the
 * main thread. An api_code of "200" reaches getCodeSuccess, which gets the CodeBean, or
 * setPayPswSuccess. Other codes send api_msg to view.error, and stream errors send
 * Constants.MSG_NET_ERROR.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.model.activity.PayPswModel;
import com.belvenia.belvenia.view.activity.PayPswView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PayPswPresenter extends BasePresenter<PayPswView, PayPswModel>{
    public PayPswPresenter(PayPswView view){
        super(view);
    }

    public void getCode(String mobile){
        // view.load() runs on the calling thread, since doOnSubscribe sits below subscribeOn.
        model.getCode(mobile).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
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
                        if ("200".equals(bean.getApi_code())){
                            // The whole CodeBean goes to the view, and nothing from it is kept in
                            // this presenter.
                            view.getCodeSuccess(bean);
                        }else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * All four strings go to model.setPayPsw unchanged; this method does no check of its own that
     * password matches surePassword.
     */
    public void setPayPsw(String mobile,String code,String password,String surePassword){
        model.setPayPsw(mobile,code,password,surePassword).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(BaseBean bean) {
                        // A null api_code counts as failure rather than throwing, because the
                        // literal is the receiver.
                        if ("200".equals(bean.getApi_code())){
                            view.setPayPswSuccess();
                        }else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }
}
