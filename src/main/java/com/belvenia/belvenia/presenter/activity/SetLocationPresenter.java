/*
 * Reads and changes the user's addresses for SetLocationView: two methods fetch an AddressBean and
 * three send a change keyed by an address id. Every method follows one pipeline. The model's
 * Observable runs on the IO scheduler, view.load() fires at subscription on the caller's thread,
 * and results arrive on the Android main thread. There api code "200" picks a method-specific
 * success callback and anything else reaches view.error. Fetches hand their bean to the view,
 * while changes only signal success, so updated address data reaches the view only through a later
 * fetch.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.AddressBean;
import com.belvenia.belvenia.bean.UsersBean;
import com.belvenia.belvenia.model.activity.SetLocationModel;
import com.belvenia.belvenia.view.activity.SetLocationView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SetLocationPresenter extends BasePresenter<SetLocationView, SetLocationModel> {

    public SetLocationPresenter(SetLocationView view) {
        super(view);
    }

    /**
     * Both fetch methods return AddressBean but report to different success callbacks, which is
     * how the view tells the two results apart.
     */
    public void getAddress() {
        model.getAddress()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddressBean>() {
                    @Override
                    public void onCompleted() {
                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(AddressBean bean) {
                        if ("200".equals(bean.getApi_code())) {
                            view.getAddressSuccess(bean);
                        } else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    public void getMyAddressY() {
        // Same shape as getAddress but backed by model.getMyAddressY; the chain continues across
        // the line break, so observeOn still moves delivery to the main thread.
        model.getMyAddressY()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                }).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<AddressBean>() {

                    @Override
                    public void onCompleted() {
                        // Only the completion path unsubscribes explicitly; the presenter stores
                        // no handle, so an in-flight request is not cancelled from here.
                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(AddressBean bean) {
                        if ("200".equals(bean.getApi_code())) {
                            view.getMyAddressYSuccess(bean);
                        } else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * The id is forwarded unchecked; the response is typed UsersBean, but only its api code and
     * message are read.
     */
    public void deleteAddress(String addressId) {
        model.deleteAddress(addressId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Calling this twice for the same id sends two requests and triggers
                        // load() twice; the second outcome depends on the server's answer.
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
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(UsersBean bean) {
                        if ("200".equals(bean.getApi_code())) {
                            // No data is passed, so the view gets no updated addresses from this
                            // call.
                            view.deleteAddressSuccess();
                        } else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * Parallel to deleteAddress but calls model.deleteAddressY and reports to
     * deleteAddressYSuccess, so the view can handle the two variants separately.
     */
    public void deleteAddressY(String addressId) {
        model.deleteAddressY(addressId)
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
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(UsersBean bean) {
                        if ("200".equals(bean.getApi_code())) {
                            view.deleteAddressYSuccess();
                        } else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * Forwards the id to model.dftAddress; on "200" only dftAddressSuccess is called, with no
     * bean.
     */
    public void dftAddress(String addressId) {
        model.dftAddress(addressId)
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
                        // All three change methods share the fixed network message on failure, so
                        // the text alone does not show which of deleteAddress, deleteAddressY or
                        // dftAddress failed.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(UsersBean bean) {
                        if ("200".equals(bean.getApi_code())) {
                            view.dftAddressSuccess();
                        } else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }
}
