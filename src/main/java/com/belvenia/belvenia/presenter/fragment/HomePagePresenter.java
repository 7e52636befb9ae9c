/*
 * Feeds the home-page fragment with three independent requests to HomePageModel: banner, goods and
 * user information. Each request subscribes on RxJava's io scheduler, calls view.load() at
 * subscription and delivers on the main thread. Each passes its response bean to the HomePageView
 * only when the api code is "200". Because every method triggers its own view.load(), calling all
 * three in a row calls load three times, and their results or errors can reach the view in any
 * order.
 */
package com.belvenia.belvenia.presenter.fragment;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.BannerBean;
import com.belvenia.belvenia.bean.GoodsBean;
import com.belvenia.belvenia.bean.MyInformationBean;
import com.belvenia.belvenia.model.fragment.HomePageModel;
import com.belvenia.belvenia.view.fragment.HomePageView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class HomePagePresenter extends BasePresenter<HomePageView, HomePageModel> {
    public HomePagePresenter(HomePageView view) {
        super(view);
    }

    public void getBanner() {
        model.getBanner().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<BannerBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(BannerBean bannerBean) {
                if ("200".equals(bannerBean.getApi_code())) {
                    // The whole BannerBean goes to the view; a different code such as "500"
                    // instead shows bannerBean.getApi_msg().
                    view.getBannerSuccess(bannerBean);
                } else {
                    view.error(bannerBean.getApi_msg());
                }
            }
        });
    }

    public void getGoods() {
        model.getGoods().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<GoodsBean>() {
            @Override
            public void onCompleted() {
                // Ends the subscriber after a normal finish; it is not reached after onError.
                unsubscribe();

            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(GoodsBean goodsBean) {
                if ("200".equals(goodsBean.getApi_code())) {
                    view.getGoodsSuccess(goodsBean);
                } else {
                    view.error(goodsBean.getApi_msg());
                }
            }
        });
    }

    /**
     * The response type here is MyInformationBean, and getUsersSuccess receives it unchanged.
     */
    public void getUsers() {
        model.getUsers().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<MyInformationBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(MyInformationBean bean) {
                if ("200".equals(bean.getApi_code())) {
                    view.getUsersSuccess(bean);
                } else {
                    view.error(bean.getApi_msg());
                }
            }
        });
    }
}
