/*
 * Drives the shopping-cart screen: each public method asks the ShoppingCartModel for an
 * Observable, runs it on RxJava's io scheduler and reports the outcome to the ShoppingCartView on
 * the Android main thread. All four methods share one shape. view.load() fires when the
 * subscription starts, a success callback fires when the response's api code is the string "200",
 * and view.error fires with either the server's api_msg or Constants.MSG_NET_ERROR. The view and
 * model fields are inherited from BasePresenter, which receives the view in the constructor. The
 * methods keep no other shared state and can be called in any order.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.CartBean;
import com.belvenia.belvenia.model.activity.ShoppingCartModel;
import com.belvenia.belvenia.view.activity.ShoppingCartView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ShopCartPresenter extends BasePresenter<ShoppingCartView, ShoppingCartModel> {
    public ShopCartPresenter(ShoppingCartView view) {
        super(view);
    }

    public void getCart() {
        // doOnSubscribe sits below subscribeOn, so view.load() runs on the thread that calls
        // getCart rather than on an io thread; placed above subscribeOn, it would fire on the io
        // scheduler instead.
        model.getCart().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CartBean>() {
            @Override
            public void onCompleted() {
                // Unsubscribes this subscriber once the stream ends normally; RxJava never calls
                // onCompleted after onError, so a failed request ends in onError instead.
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // Every failure raised by the Observable ends here, and so does an exception
                // thrown by a view callback inside onNext, since RxJava routes that to onError;
                // the user sees the fixed network-error text, not the exception's message.
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(CartBean bean) {
                // The literal is on the left, so a null api code falls to the else branch instead
                // of throwing; e.g. "200" shows the cart, while "401" passes api_msg to
                // view.error.
                if ("200".equals(bean.getApi_code())) {
                    view.getCartSuccess(bean);
                } else {
                    view.error(bean.getApi_msg());
                }
            }
        });
    }

    /**
     * id and num reach the model unchanged, and editCartSuccess carries nothing from the response,
     * so any updated cart contents must come from another getCart call.
     */
    public void editCart(String id, final int num) {
        model.editCart(id, num).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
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
            public void onNext(BaseBean bean) {
                if ("200".equals(bean.getApi_code())) {
                    view.editCartSuccess();
                } else {
                    view.error(bean.getApi_msg());
                }
            }
        });
    }

    /**
     * The id array is handed to the model as given; nothing here checks for a null or empty array.
     */
    public void deleCart(String [] id) {
        model.deleCart(id).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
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
            public void onNext(BaseBean bean) {
                if ("200".equals(bean.getApi_code())) {
                    view.deleSuccess();
                } else {
                    view.error(bean.getApi_msg());
                }
            }
        });
    }

    /**
     * items is forwarded unchanged; as in editCart and deleCart, only the api code and message of
     * the BaseBean are read, and buySuccess gets no payload.
     */
    public void buy(String [] items) {
        model.buy(items).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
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
            public void onNext(BaseBean bean) {
                if ("200".equals(bean.getApi_code())) {
                    view.buySuccess();
                } else {
                    view.error(bean.getApi_msg());
                }
            }
        });
    }

}
