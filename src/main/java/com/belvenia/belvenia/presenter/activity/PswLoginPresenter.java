/*
 * Logs in with a mobile number and password through the model and reports the outcome to the login
 * view.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.UsersBean;
import com.belvenia.belvenia.model.activity.PswLoginModel;
import com.belvenia.belvenia.view.activity.PswLoginView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PswLoginPresenter extends BasePresenter<PswLoginView, PswLoginModel> {
    public PswLoginPresenter(PswLoginView view) {
        super(view);
    }

    /**
     * The password goes to model.loginPsw as is. Only a "200" code delivers the UsersBean to
     * loginSuccess. Anything else, including null, goes to view.error.
     */
    public void login(String mobile, String pwd){
        // The request runs on the io scheduler, while view.load() runs first on the calling thread
        // because doOnSubscribe sits below subscribeOn.
        model.loginPsw(mobile,pwd).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<UsersBean>() {
                    @Override
                    public void onCompleted() {
                        // Releases this Subscriber after completion, when onNext has already
                        // reported success or failure.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so the view shows only the fixed network
                        // message.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(UsersBean userBean) {
                        if ("200".equals(userBean.getApi_code())){
                            view.loginSuccess(userBean);
                        }else {
                            view.error(userBean.getApi_msg());
                        }
                    }
                });
    }
}
