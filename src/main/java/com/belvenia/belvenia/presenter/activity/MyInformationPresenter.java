/*
 * Backs the personal-information screen. It uploads a file, loads the user profile, and sends an
 * avatar URL or a cId to the server. Every method runs its model Observable on the io scheduler,
 * calls view.load() when the subscription starts, and reports on the main thread. A reply succeeds
 * only with api code "200"; otherwise the server's api_msg or the fixed network-error message goes
 * to view.error. Calls share no state, so each one is an independent request with its own
 * subscriber.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.FileBean;
import com.belvenia.belvenia.bean.MyInformationBean;
import com.belvenia.belvenia.model.activity.MyInformationModel;
import com.belvenia.belvenia.view.activity.MyInformationView;

import java.io.File;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MyInformationPresenter extends BasePresenter<MyInformationView, MyInformationModel> {

    public MyInformationPresenter(MyInformationView view) {
        super(view);
    }

    public void file(File file) {
        // On success the FileBean goes to fileSuccess. This method does not pass the result on to
        // updateAvatar, so any follow-up call is left to the caller.
        model.file(file).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<FileBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(FileBean fileBean) {
                if ("200".equals(fileBean.getApi_code())) {
                    view.fileSuccess(fileBean);
                } else {
                    view.error(fileBean.getApi_msg());
                }
            }
        });

    }

    public void getUsers() {
        // The whole MyInformationBean is handed to getUsersSuccess. Nothing is cached here, so
        // every call makes a new request.
        model.getUsers().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MyInformationBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(MyInformationBean myInformationBean) {
                if ("200".equals(myInformationBean.getApi_code())) {
                    view.getUsersSuccess(myInformationBean);
                } else {
                    view.error(myInformationBean.getApi_msg());
                }
            }
        });

    }

    public void updateAvatar(String avatarUrl) {
        // The URL is sent as given; nothing here checks that it came from an earlier upload.
        model.updateAvatar(avatarUrl).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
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
                    // updateAvatar and updateCid both report through updateSuccess. If both are in
                    // flight, the callback alone cannot tell which one finished.
                    view.updateSuccess();
                } else {
                    view.error(baseBean.getApi_msg());
                }
            }
        });

    }

    public void updateCid(String cId) {
        // The cId string goes to the model unchanged and uses the same "200" check and error
        // handling as updateAvatar.
        model.updateCid(cId).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BaseBean>() {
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
                    view.updateSuccess();
                } else {
                    view.error(baseBean.getApi_msg());
                }
            }
        });

    }
}
