/*
 * Requests the comments for one goods id and reports them to AllAssessView, using the same
 * io-subscribe, main-thread-observe pipeline as the other presenters. load() fires at
 * subscription; on api_code "200" getCommentSuccess receives the full CommentBean, and otherwise
 * view.error does.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.CommentBean;
import com.belvenia.belvenia.model.activity.AllAssessModel;
import com.belvenia.belvenia.view.activity.AllAssessView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AllAssessPresenter extends BasePresenter<AllAssessView, AllAssessModel> {

    public AllAssessPresenter(AllAssessView view) {
        super(view);
    }

    /**
     * goodId is a String passed straight to the model; it is not checked here.
     */
    public void getComment(String goodId) {
        model.getComment(goodId).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<CommentBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(CommentBean commentBean) {
                // Only the exact string "200" counts as success; every other code, null included,
                // shows api_msg.
                if ("200".equals(commentBean.getApi_code())) {
                    view.getCommentSuccess(commentBean);
                } else {
                    view.error(commentBean.getApi_msg());
                }
            }
        });
    }
}
