/*
 * Runs the order-confirmation flow. It fetches an address and a pre-order, submits a confirmation
 * with or without a payment password, requests payment for a trade id, and confirms payment for
 * another order. Each of the six methods builds its model request, runs it on the IO scheduler,
 * calls view.load() at subscription and delivers to the view on the Android main thread. Every
 * success test is the same: api_code must equal "200", otherwise the server's api_msg goes to
 * view.error, and a stream failure sends a fixed network-error message. The presenter keeps no
 * state, so a value one call returns reaches a later call only through the caller's arguments.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.AddressBean;
import com.belvenia.belvenia.bean.ConfirmBean;
import com.belvenia.belvenia.bean.ConfirmOtherBean;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.PreOrderBean;
import com.belvenia.belvenia.model.activity.MakeSureModel;
import com.belvenia.belvenia.view.activity.MakeSureView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class MakeSurePresenter extends BasePresenter<MakeSureView, MakeSureModel> {
    public MakeSurePresenter(MakeSureView view) {
        super(view);
    }


    /**
     * This takes no arguments, so which address comes back is up to the model and server; the full
     * AddressBean goes to getAddressSuccess.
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
                        unsubscribe();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(AddressBean bean) {

                        // A null api_code is not an error here; it falls to the else branch, and
                        // api_msg is shown as is.
                        if ("200".equals(bean.getApi_code())) {

                            view.getAddressSuccess(bean);

                        } else {
                            view.error(bean.getApi_msg());
                        }


                    }
                });
    }



    /**
     * The PreOrderBean goes to view.getOrder, the only success callback in this presenter without
     * a Success suffix.
     */
    public void getOrder() {
        model.getOrder()

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<PreOrderBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(PreOrderBean bean) {

                        if ("200".equals(bean.getApi_code())) {

                            view.getOrder(bean);

                        } else {
                            view.error(bean.getApi_msg());
                        }


                    }
                });
    }




    /**
     * All five values go to the model in the order given, with no range check here, so zero or
     * negative coin and balance amounts reach the request unchanged.
     */
    public void confirm(int coin,int balance,String addr_id,int cid,int num) {
        model.confirm(coin,balance,addr_id,cid,num)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // This runs on the thread that calls confirm, because subscribeOn only
                        // moves the upstream request. The loading state therefore shows before the
                        // request starts.
                        view.load();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfirmBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();

                    }

                    @Override
                    public void onError(Throwable e) {
                        // The Throwable is dropped, so every stream failure looks the same to the
                        // view.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(ConfirmBean bean) {

                        if ("200".equals(bean.getApi_code())) {

                            view.confirmSuccess(bean);

                        } else {
                            view.error(bean.getApi_msg());
                        }


                    }
                });
    }

    /**
     * This takes the same arguments as confirm plus payPwd, and it reports to a separate callback,
     * confirmPaySuccess. The view can tell the two results apart even though both carry a
     * ConfirmBean.
     */
    public void confirmPay(int coin,int balance,String addr_id,int cid,int num,String payPwd) {
        model.confirmPay(coin,balance,addr_id,cid,num,payPwd)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfirmBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(ConfirmBean bean) {

                        if ("200".equals(bean.getApi_code())) {

                            view.confirmPaySuccess(bean);

                        } else {
                            view.error(bean.getApi_msg());
                        }


                    }
                });
    }

    /**
     * trideId and type pass through as strings, and the MsgNumBean result goes to paySuccess.
     */
    public void pay(String trideId, String type) {
        model.pay(trideId, type)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<MsgNumBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(MsgNumBean bean) {

                        if ("200".equals(bean.getApi_code())) {

                            view.paySuccess(bean);

                        } else {
                            view.error(bean.getApi_msg());
                        }


                    }
                });
    }

    /**
     * This takes an orderId in place of addr_id, cid and num; payType and orderType are ints
     * forwarded without checks.
     */
    public void confirmPayOther(int coin,int balanced,String orderId,int payType,int orderType) {
        model.confirmPayOther(coin,balanced,orderId,payType,orderType)

                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();

                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ConfirmOtherBean>() {
                    @Override
                    public void onCompleted() {
                        // This runs once the stream completes, after onNext has handled the single
                        // response.
                        unsubscribe();

                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(ConfirmOtherBean bean) {

                        if ("200".equals(bean.getApi_code())) {

                            // The ConfirmOtherBean is a different result type from confirm's, so
                            // it has its own callback.
                            view.confirmPayOtherSuccess(bean);

                        } else {
                            view.error(bean.getApi_msg());
                        }


                    }
                });
    }

}
