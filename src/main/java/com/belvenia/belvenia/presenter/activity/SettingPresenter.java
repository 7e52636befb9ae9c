/*
 * Logs the user out through the model and reports the outcome to SettingView. logout runs the
 * request on the IO scheduler and signals view.load() at subscription. On the main thread it calls
 * logoutSuccess for api code "200" and view.error otherwise, with the fixed network message when
 * the request itself throws.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.UsersBean;
import com.belvenia.belvenia.model.activity.SettingModel;
import com.belvenia.belvenia.view.activity.SettingView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SettingPresenter extends BasePresenter<SettingView, SettingModel> {

    public SettingPresenter(SettingView view) {
        super(view);
    }

    public void logout() {
        model.logout()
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
                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network failure logoutSuccess is not called, so the view is told of
                        // an error instead.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(UsersBean bean) {
                        if ("200".equals(bean.getApi_code())) {
                            // The UsersBean content is ignored and only the code decides; this
                            // presenter clears no local state itself and only notifies the view.
                            view.logoutSuccess();
                        } else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }
}
