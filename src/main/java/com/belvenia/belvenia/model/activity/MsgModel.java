/*
 * Fetches one page of messages by passing size then page unchanged to getMsg on the inherited
 * interface.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.MsgBean;

import rx.Observable;

public class MsgModel extends BaseModel {

    public Observable<MsgBean> getMsg(int size, int page){
        return getInterfaces().getMsg(size,page);
    }
}
