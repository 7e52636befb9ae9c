/*
 * Drives the article screen with four independent requests through ArticleDetailModel: the article
 * itself, its comments, its comment count, and posting a new comment. Each request subscribes on
 * the IO scheduler, shows loading through view.load() at subscription, and delivers its callbacks
 * on the Android main thread. Each one treats api_code "200" as success and anything else as a
 * server error carrying api_msg. The methods keep no state between calls. If several are started
 * together, each triggers its own load() and their results reach the view in whatever order the
 * responses arrive.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.ArticleCommentBean;
import com.belvenia.belvenia.bean.ArticleCommentNumBean;
import com.belvenia.belvenia.bean.ArticleDetailBean;
import com.belvenia.belvenia.model.activity.ArticleDetailModel;
import com.belvenia.belvenia.view.activity.ArticleDetailView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class ArticleDetailPresenter extends BasePresenter<ArticleDetailView, ArticleDetailModel> {


    public ArticleDetailPresenter(ArticleDetailView view) {
        super(view);
    }

    /**
     * id is handed to model.getArticle as is, and nothing here checks it for null or empty.
     */
    public void getArticleDetail(String id) {
        model.getArticle(id)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the calling thread at subscription, before any network work
                        // begins on the IO scheduler.
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArticleDetailBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception from the model, such as a network or parsing failure, ends
                        // up here with one fixed message. The Throwable's details are not passed
                        // on. Rx delivers either onError or onCompleted, so after a failure the
                        // unsubscribe in onCompleted is not reached.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(ArticleDetailBean articleDetailBean) {
                        // A null api_code fails the equals check and falls through to view.error,
                        // because the constant is the receiver.
                        if ("200".equals(articleDetailBean.getApi_code())) {
                            view.getArticleSuccess(articleDetailBean);
                        } else {
                            view.error(articleDetailBean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * Loads the comments for one article. Its result goes to getCommentSuccess, separately from
     * the article body, so the two can arrive in either order.
     */
    public void getArticleComment(String articleId) {
        model.getComment(articleId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArticleCommentBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(ArticleCommentBean articleCommentBean) {
                        if ("200".equals(articleCommentBean.getApi_code())) {
                            view.getCommentSuccess(articleCommentBean);
                        } else {
                            view.error(articleCommentBean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * Requests only the comment count. It does not depend on getArticleComment having run, and
     * each call shows its own loading state.
     */
    public void getArticleCommentNum(String articleId) {
        model.getArticleCommentNum(articleId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<ArticleCommentNumBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(ArticleCommentNumBean articleCommentNumBean) {
                        // For example, api_code "200" passes the whole ArticleCommentNumBean to
                        // the view, and "401" shows its api_msg instead.
                        if ("200".equals(articleCommentNumBean.getApi_code())) {
                            view.getCommentNumSuccess(articleCommentNumBean);
                        } else {
                            view.error(articleCommentNumBean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * The method keeps the model's spelling, wtriteComment. content and the int id are forwarded
     * unchanged, with no length or empty-text check at this layer.
     */
    public void wtriteComment(String content, int id) {
        model.wtriteComment(content, id)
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
                            // On success the response bean is dropped and the view is told only
                            // that posting worked. Any refresh of the comment list is up to the
                            // view.
                            view.writeCommentSuccess();
                        } else {
                            view.error(baseBean.getApi_msg());
                        }
                    }
                });
    }
}
