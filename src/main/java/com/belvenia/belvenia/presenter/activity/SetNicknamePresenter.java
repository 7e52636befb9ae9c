/*
 * Submits a nickname and reports the result to SetNicknameView. setName runs the model request on
 * the IO scheduler and calls view.load() when subscribing. On the main thread it calls setSuccess
 * only when the api code equals "200"; other codes pass api_msg to view.error, and thrown errors
 * pass the fixed network message.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.model.activity.SetNicknameModel;
import com.belvenia.belvenia.view.activity.SetNicknameView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class SetNicknamePresenter extends BasePresenter<SetNicknameView, SetNicknameModel> {

    public SetNicknamePresenter(SetNicknameView view) {
        super(view);
    }

    /**
     * Empty or overlong names are not filtered here; for a rejection, the view receives whatever
     * api_msg the server returns.
     */
    public void setName(String name) {
        model.setName(name)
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
                    public void onNext(BaseBean baseBean) {
                        if ("200".equals(baseBean.getApi_code())) {
                            view.setSuccess();
                        } else {
                            view.error(baseBean.getApi_msg());
                        }
                    }
                });
    }
}
