/*
 * Loads one agreement by numeric id for an AgreementView, whose type comes from the view.fragment
 * package. view.load() fires on the calling thread and the request runs on io. On the main thread,
 * api_code "200" passes the whole bean to agreementSuccess; otherwise view.error receives api_msg
 * or the network message.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.AgreementBean;
import com.belvenia.belvenia.model.activity.AgreementModel;
import com.belvenia.belvenia.view.fragment.AgreementView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AgreementPresenter extends BasePresenter<AgreementView, AgreementModel> {
    public AgreementPresenter(AgreementView view) {
        super(view);
    }

    /**
     * id is forwarded to the model unchanged with no range check.
     */
    public void agreement(int id) {
        model.agreement(id).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<AgreementBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(AgreementBean agreementBean) {
                // A null or non-"200" api_code fails this test and the server's api_msg goes to
                // view.error.
                if ("200".equals(agreementBean.getApi_code())) {
                    view.agreementSuccess(agreementBean);
                } else {
                    view.error(agreementBean.getApi_msg());
                }
            }
        });
    }
}
