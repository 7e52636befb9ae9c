/*
 * Loads the article data for the WeShopView through WeShopModel.getArticle, which takes no
 * parameters. The call runs on RxJava's io scheduler and shows loading when subscribed. On the
 * main thread it then either passes the ArticleBean to the view (api code "200") or shows an
 * error.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.ArticleBean;
import com.belvenia.belvenia.model.activity.WeShopModel;
import com.belvenia.belvenia.view.activity.WeShopView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class WeShopPresenter extends BasePresenter<WeShopView, WeShopModel> {
    public WeShopPresenter(WeShopView view) {
        super(view);
    }

    public void getArticle() {
        model.getArticle().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ArticleBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            // Failures raised by the Observable never carry their own text to the user; each
            // becomes Constants.MSG_NET_ERROR.
            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(ArticleBean bean) {
                if ("200".equals(bean.getApi_code())) {
                    view.getArticleSuccess(bean);
                } else {
                    view.error(bean.getApi_msg());
                }
            }
        });
    }
}
