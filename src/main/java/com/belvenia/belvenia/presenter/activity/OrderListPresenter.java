/*
 * Requests one page of orders for the order-list screen and hands the ReOrderListBean to the view.
 * The model's Observable is subscribed on the io scheduler, and view.load() runs as the
 * subscription starts. Results are observed on the Android main thread, where api code "200" means
 * success. Other codes show the server's api_msg, and thrown errors show a fixed network message.
 */
package com.belvenia.belvenia.presenter.activity;

import com.pellalio.baselib.common.Constants;
import com.belvenia.belvenia.base.BasePresenter;
import com.belvenia.belvenia.bean.ReOrderListBean;
import com.belvenia.belvenia.model.activity.OrderListModel;
import com.belvenia.belvenia.view.activity.OrderListView;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.schedulers.Schedulers;

public class OrderListPresenter extends BasePresenter<OrderListView, OrderListModel> {


    public OrderListPresenter(OrderListView view) {
        super(view);
    }

    /**
     * pageSize precedes currentPageNo, and status is passed through unchanged.
     */
    public void getOrderList(int pageSize,int currentPageNo,String status) {
        // No paging state is kept here; each call asks for exactly the page it is given, so the
        // caller has to track currentPageNo and detect the last page from the returned bean.
        model.getOrderList(pageSize,currentPageNo,status).subscribeOn(Schedulers.io()).doOnSubscribe(new Action0() {
            @Override
            public void call() {
                view.load();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<ReOrderListBean>() {
            @Override
            public void onCompleted() {
                unsubscribe();
            }

            @Override
            public void onError(Throwable e) {
                view.error(Constants.MSG_NET_ERROR);
            }

            @Override
            public void onNext(ReOrderListBean orderListBean) {
                if ("200".equals(orderListBean.getApi_code())) {
                    view.getOrderListSuccess(orderListBean);
                } else {
                    view.error(orderListBean.getApi_msg());
                }
            }
        });

    }

}
