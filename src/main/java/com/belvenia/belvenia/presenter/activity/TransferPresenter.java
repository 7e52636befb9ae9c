/*
 * Fetches express data for one id through TransferModel and passes the resulting TransferBean to
 * TransferView. The request is subscribed on the io scheduler, view.load() fires at subscription
 * on the calling thread, and results and errors arrive on the Android main thread.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.TransferBean;
import com.belvenia.belvenia.model.activity.TransferModel;
import com.belvenia.belvenia.view.activity.TransferView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class TransferPresenter extends BasePresenter<TransferView, TransferModel> {
    public TransferPresenter(TransferView view) {
        super(view);
    }

    public void getExpress(String id) {
        model.getExpress(id).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<TransferBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(TransferBean bean) {
                // Success needs an exact string match, so a null code or a variant such as "0200"
                // goes to the else branch and shows the server's message.
                if ("200".equals(bean.getApi_code())) {
                    view.getExpressSuccess(bean);

                } else {
                    view.error(bean.getApi_msg());
                }
            }
        });
    }
}
