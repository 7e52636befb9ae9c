/*
 * Backs the order-assessment screen: it loads one order, uploads single files, and submits
 * comments for the order's products, all through AssessModel. Every call follows the same path.
 * The model's Observable runs on the IO scheduler, view.load() fires at subscription, and
 * callbacks run on the Android main thread. api_code "200" picks the success callback, and any
 * other value shows api_msg through view.error. The presenter keeps no state of its own. Whatever
 * links an upload result to a later comment call happens in the view.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.base.BaseBean;
import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.FileBean;
import com.belvenia.belvenia.bean.OrderDetailBean;
import com.belvenia.belvenia.model.activity.AssessModel;
import com.belvenia.belvenia.view.activity.AssessView;

import java.io.File;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class AssessPresenter extends BasePresenter<AssessView,AssessModel>{
    public  AssessPresenter(AssessView view){
        super(view);
    }

    /**
     * orderId goes straight to model.getOrder. On success the full OrderDetailBean is handed to
     * the view.
     */
    public void getOrder(String orderId){
        model.getOrder(orderId)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<OrderDetailBean>() {
                    @Override
                    public void onCompleted() {
                        unsubscribe();
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(OrderDetailBean orderBean) {
                        if ("200".equals(orderBean.getApi_code())) {
                            view.getOrderSuccess(orderBean);
                        } else {
                            view.error(orderBean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * Sends one File per call. Several files mean several calls, each with its own load() and its
     * own fileSuccess or error.
     */
    public void file(File file){
        model.file(file)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe(new Action0() {
                    @Override
                    public void call() {
                        view.load();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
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
                    public void onNext(FileBean fileBean) {
                        if ("200".equals(fileBean.getApi_code())) {
                            // The FileBean goes to the view unchanged. What the view does with it
                            // before calling comment is outside this class.
                            view.fileSuccess(fileBean);
                        } else {
                            view.error(fileBean.getApi_msg());
                        }
                    }
                });
    }

    /**
     * The three String arrays and orderId are passed to the model exactly as given. This method
     * does not compare array lengths or check for nulls, so the caller must supply matching
     * arrays.
     */
    public void comment(String [] productId,String orderId,String[] content,String[] images){
        model.comment(productId,orderId,content,images)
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
                        // Any failure of the submit request, including an upload problem on the
                        // model side, shows the same fixed network message.
                        view.error(Constants.MSG_NET_ERROR);
                    }

                    @Override
                    public void onNext(BaseBean baseBean) {
                        if ("200".equals(baseBean.getApi_code())) {
                            // Success carries no data. The BaseBean is used only for its code, and
                            // the view receives just the signal.
                            view.addCommentSuccess();
                        } else {
                            view.error(baseBean.getApi_msg());
                        }
                    }
                });
    }
}
