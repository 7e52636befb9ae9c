/*
 * Fetches three record data sets for AgentView: getRecords and getRecord both receive a
 * RecordsBean, and getRecordArea receives a RecordAreaBean. Each runs one pipeline: view.load() on
 * the calling thread at subscription, the request on io, and the result on the main thread. There
 * api_code "200" sends the full bean to a success callback, and anything else goes to view.error.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.RecordAreaBean;
import com.belvenia.belvenia.bean.RecordsBean;
import com.belvenia.belvenia.model.activity.AgentModel;
import com.belvenia.belvenia.view.activity.AgentView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AgentPresenter extends BasePresenter<AgentView, AgentModel> {
    public AgentPresenter(AgentView view) {
        super(view);
    }

    public void getRecords() {
        // doOnSubscribe is placed after subscribeOn, so load() fires on the caller's thread before
        // the work moves to io.
        model.getRecords().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RecordsBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                // Every error from the Observable becomes the fixed network message; the Throwable
                // is not forwarded.
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(RecordsBean recordsBean) {
                if ("200".equals(recordsBean.getApi_code())) {
                    view.getRecordsSuccess(recordsBean);
                } else {
                    view.error(recordsBean.getApi_msg());
                }
            }
        });
    }

    /**
     * Shares RecordsBean with getRecords but calls model.getRecord and reports through
     * getRecordSuccess, so the singular or plural name decides which view callback fires.
     */
    public void getRecord() {
        model.getRecord().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RecordsBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(RecordsBean recordsBean) {
                if ("200".equals(recordsBean.getApi_code())) {
                    view.getRecordSuccess(recordsBean);
                } else {
                    view.error(recordsBean.getApi_msg());
                }
            }
        });
    }


    /**
     * Uses the same pipeline with a RecordAreaBean; success goes to getRecordAreaSuccess, and a
     * non-200 code shows api_msg.
     */
    public void getRecordArea() {
        model.getRecordArea().subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<RecordAreaBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(RecordAreaBean recordAreaBean) {
                if ("200".equals(recordAreaBean.getApi_code())) {
                    view.getRecordAreaSuccess(recordAreaBean);
                } else {
                    view.error(recordAreaBean.getApi_msg());
                }
            }
        });
    }
}
