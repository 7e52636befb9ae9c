/*
 * Uploads a File and submits an image reference together with an idCard value, as two separate
 * requests. Both run the model call on the io scheduler, show view.load() when the subscription
 * starts and report on the Android main thread. A "200" api_code calls fileSuccess with the
 * FileBean or postSuccess with no data. Other codes send api_msg to view.error, and stream errors
 * send Constants.MSG_NET_ERROR. This presenter is typed to PostView from the fragment view
 * package.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.FileBean;
import com.belvenia.belvenia.model.activity.PostModel;
import com.belvenia.belvenia.view.fragment.PostView;

import java.io.File;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class PostPresenter extends BasePresenter<PostView, PostModel>{
    public PostPresenter(PostView view){
        super(view);
    }

    public void file(File file){
        // The File reference is handed to the model as is; this method neither reads nor checks
        // it.
        model.file(file).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        // Runs on the thread that calls file(), since doOnSubscribe is below
                        // subscribeOn.
                        view.load();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<FileBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(FileBean bean) {
                        if ("200".equals(bean.getApi_code())){
                            // The FileBean goes to the view, and nothing from it is kept here or
                            // passed to postImg.
                            view.fileSuccess(bean);
                        }else {
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }

    public void postImg(String img,String idCard){
        // Both strings go to model.postImg unchanged.
        model.postImg(img,idCard).subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                }).observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(BaseBean bean) {
                        if ("200".equals(bean.getApi_code())){
                            view.postSuccess();
                        }else {
                            // A null api_code also lands here, because the literal "200" is the
                            // receiver of equals.
                            view.error(bean.getApi_msg());
                        }
                    }
                });
    }
}
