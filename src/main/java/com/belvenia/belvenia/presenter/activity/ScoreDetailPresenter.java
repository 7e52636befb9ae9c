/*
 * Loads goods details, comments and the cart, and sends add-to-cart and buy requests, reporting
 * each outcome to ScoreDetailView. Every method uses one pipeline: the model's Observable is
 * subscribed on the RxJava IO scheduler, view.load() fires when the subscription starts, and
 * results come back on the Android main thread. The calls are independent of one another. When
 * several run together, their callbacks can arrive in any order, and each failure reaches
 * view.error on its own.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.CartBean;
import com.belvenia.belvenia.bean.CommentBean;
import com.belvenia.belvenia.bean.GoodsDetailsBean;
import com.belvenia.belvenia.model.activity.ScoreDetailModel;
import com.belvenia.belvenia.view.activity.ScoreDetailView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ScoreDetailPresenter extends BasePresenter<ScoreDetailView, ScoreDetailModel> {

    public ScoreDetailPresenter(ScoreDetailView view) {
        super(view);
    }

    /**
     * The id is passed unchanged to model.getGoodsDetali, so an empty or null id is not checked
     * here and its handling is left to the model.
     */
    public void getGoodsDetail(String goodsId) {
        model.getGoodsDetali(goodsId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Executes on the caller's thread because it sits after subscribeOn;
                        // moving it above subscribeOn would run this view call on an IO thread.
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<GoodsDetailsBean>() {
                    @Override
                    public void onCompleted() {
                        // Releases the subscriber once the stream ends; the presenter keeps no
                        // other handle on the subscription, so this is the only explicit
                        // unsubscribe.
                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any throwable, whether from transport or from parsing, is replaced by
                        // the fixed network message, and the exception itself is not passed to the
                        // view.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(GoodsDetailsBean bean) {
                        // The literal comes first so a null api code does not throw; null, like
                        // any code other than "200", falls to the error branch with the server's
                        // api_msg.
                        if ("200".equals(bean.getApi_code())) {
                            view.getGoodsDetailSuccess(bean);
                        } else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * Comments are requested by goodId alone, with no paging argument, so the view receives
     * whatever CommentBean values the model emits.
     */
    public void getComment(String goodId) {
        model.getComment(goodId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CommentBean>() {

                    @Override
                    public void onCompleted() {
                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(CommentBean bean) {
                        if ("200".equals(bean.getApi_code())) {
                            view.getCommentSuccess(bean);
                        } else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * count is forwarded as given with no range check here, so zero or negative counts reach the
     * model unchanged.
     */
    public void addCart(String goodsId, int count) {
        model.addCart(goodsId, count)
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
                    public void onNext(BaseBean bean) {
                        if ("200".equals(bean.getApi_code())) {
                            // Only the code is checked; the response body is dropped and
                            // addCartSuccess receives no data.
                            view.addCartSuccess();
                        } else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * Unlike addCart, this also sends userId, and on "200" it passes the whole response bean to
     * buySuccess.
     */
    public void buy(String goodsId, int count, String userId) {
        model.buy(goodsId, count, userId)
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
                    public void onNext(BaseBean bean) {
                        if ("200".equals(bean.getApi_code())) {
                            view.buySuccess(bean);
                        } else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * Takes no arguments, so which cart is loaded depends on the model alone.
     */
    public void getCart() {
        model.getCart()
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<CartBean>() {
                    @Override
                    public void onCompleted() {
                        this.unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(CartBean bean) {
                        if ("200".equals(bean.getApi_code())) {
                            view.getCartSuccess(bean);
                        } else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }
}
