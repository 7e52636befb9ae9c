/*
 * Fetches one page of messages for the message screen. The model's Observable runs on the io
 * scheduler, view.load() fires at subscription, and the MsgBean reaches the view on the main
 * thread. Api code "200" means success; other codes show api_msg, and thrown errors show the fixed
 * network message.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.MsgBean;
import com.belvenia.belvenia.model.activity.MsgModel;
import com.belvenia.belvenia.view.activity.MsgView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MsgPresenter extends BasePresenter<MsgView, MsgModel> {

    public MsgPresenter(MsgView view) {
        super(view);
    }

    public void getMsg(int pageSize, int pageNum) {
        // pageSize comes before pageNum here and in the model call. Both are ints, so swapped
        // arguments compile but ask for the wrong page.
        model.getMsg(pageSize,pageNum).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MsgBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(MsgBean msgBean) {
                if ("200".equals(msgBean.getApi_code())) {
                    view.getMsgSuccess(msgBean);
                } else {
                    view.error(msgBean.getApi_msg());
                }
            }
        });

    }
}
