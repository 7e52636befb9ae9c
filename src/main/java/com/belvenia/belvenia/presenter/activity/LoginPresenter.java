/*
 * Sends a registration request built from an open id, nickname, token, union id and image value,
 * and returns the resulting UsersBean to the login view. The request runs on the IO scheduler,
 * view.load() fires at subscription, and the response is handled on the Android main thread. An
 * api_code of "200" calls WXSuccess; anything else shows api_msg, and a failed stream shows a
 * fixed network-error message.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.UsersBean;
import com.belvenia.belvenia.model.activity.LoginModel;
import com.belvenia.belvenia.view.activity.LoginView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class LoginPresenter extends BasePresenter<LoginView, LoginModel> {
    public LoginPresenter(LoginView view) {
        super(view);
    }

    public void WXregister(String openId, String nickName, String token,String unionid,String usersImg) {
        // The first argument is fixed at "4" for every call from this method; the caller's five
        // values follow it in the same order.
        model.register("4", openId, nickName, token,unionid, usersImg)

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

                            // The whole UsersBean goes to the view, and nothing from it is stored
                            // in this presenter.
                            view.WXSuccess(usersBean);

                        } else {
                            view.error(usersBean.getApi_msg());
                        }


                    }
                });
    }
}
