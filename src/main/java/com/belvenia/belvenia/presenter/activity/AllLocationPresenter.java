/*
 * Fetches the user's address data and submits a chosen area id to the server through
 * AllLocationModel, and reports each outcome to AllLocationView. Both methods use the same
 * pipeline. The model's Observable runs on the IO scheduler and view.load() fires when it is
 * subscribed. Results come back on the Android main thread. A response whose api_code is the
 * string "200" goes to a success callback, and any other code sends the server's api_msg to
 * view.error. The methods share only the inherited view and model, and either may be called first.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.AddressBean;
import com.belvenia.belvenia.model.activity.AllLocationModel;
import com.belvenia.belvenia.view.activity.AllLocationView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AllLocationPresenter extends BasePresenter<AllLocationView, AllLocationModel> {


    public AllLocationPresenter(AllLocationView view) {
        super(view);
    }

    /**
     * Each call starts a separate request, so two quick calls give two load() calls and two
     * independent results.
     */
    public void getAddress() {
        model.getAddress()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Because doOnSubscribe sits below subscribeOn, this runs on the thread
                        // that called getAddress, before the model's work moves to IO.
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddressBean>() {
                    @Override
                    public void onCompleted() {
                        // onCompleted follows onNext, so unsubscribing here releases the
                        // subscription only after the view has already been told the result.
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(AddressBean addressBean) {
                        // The literal is on the left so a null api_code takes the failure branch
                        // instead of throwing. For example "200" reaches getAddressSuccess, while
                        // "500" or null shows api_msg.
                        if ("200".equals(addressBean.getApi_code())) {
                            view.getAddressSuccess(addressBean);
                        } else {
                            view.error(addressBean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * areaId is passed to the model unchanged. The view gets back a plain BaseBean, whose only use
     * here is the code check and the message.
     */
    public void setAddress(String areaId) {
        model.setAddress(areaId)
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
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if ("200".equals(baseBean.getApi_code())) {
                            view.setAddressSuccess(baseBean);
                        } else {
                            view.error(baseBean.getApi_msg());
                        }
                    }
                });
    }
}
