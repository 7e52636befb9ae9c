/*
 * Forwards four parameterless requests (user information, order numbers, message numbers and a
 * StatusBean) straight to the inherited service object. Each returns its own Observable, so
 * callers subscribe to them separately; nothing here combines or orders them.
 */
package com.belvenia.belvenia.model.fragment;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.MyInformationBean;
import com.belvenia.belvenia.bean.OrderNumBean;
import com.belvenia.belvenia.bean.StatusBean;

import rx.Observable;

public class MyModel extends BaseModel {


    public Observable<MyInformationBean> getUsers() {
        return getInterfaces().getUsers();
    }

    public Observable<OrderNumBean> getOrderNum() {
        return getInterfaces().getOrderNum();
    }

    public Observable<MsgNumBean> getMsgNum() {
        return getInterfaces().getMsgNum();
    }

    public Observable<StatusBean> getStatus() {
        return getInterfaces().getStatus();
    }
}
