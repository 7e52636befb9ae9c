/*
 * Sends a sex value to the server and reports the result to SetSexView. setSex runs the model call
 * on the IO scheduler, fires view.load() as the subscription starts, and handles the result on the
 * main thread. There api code "200" leads to setSuccess and anything else to view.error with the
 * server message or the fixed network message.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.model.activity.SetSexModel;
import com.belvenia.belvenia.view.activity.SetSexView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SetSexPresenter extends BasePresenter<SetSexView, SetSexModel> {

    public SetSexPresenter(SetSexView view) {
        super(view);
    }

    /**
     * The value is passed through as a string with no mapping, so whatever the view supplies
     * reaches model.setSex unchanged.
     */
    public void setSex(String sex) {
        model.setSex(sex)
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
                            view.setSuccess();
                        } else {
                            view.error(baseBean.getApi_msg());
                        }
                    }
                });
    }
}
