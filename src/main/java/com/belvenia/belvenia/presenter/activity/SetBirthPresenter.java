/*
 * Sends a birth value to the server and tells SetBirthView whether it was accepted. setBirth runs
 * the model call on the IO scheduler, signals view.load() as the subscription starts, and handles
 * the result on the main thread. There it calls setBirthSuccess for api code "200" and view.error
 * with the server message for any other code; a thrown error yields the fixed network message.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.model.activity.SetBirthModel;
import com.belvenia.belvenia.view.activity.SetBirthView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SetBirthPresenter extends BasePresenter<SetBirthView, SetBirthModel> {

    public SetBirthPresenter(SetBirthView view) {
        super(view);
    }

    /**
     * The string is passed as given; its format is whatever the model expects, and nothing is
     * checked here.
     */
    public void setBirth(String birth) {
        model.setBirth(birth)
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
                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if ("200".equals(baseBean.getApi_code())) {
                            view.setBirthSuccess();
                        } else {
                            view.error(baseBean.getApi_msg());
                        }
                    }
                });
    }
}
