/*
 * Loads transfer and withdrawal history one page at a time; both calls take the same size and page
 * pair, so one pager can drive either list.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.TransfreBean;
import com.belvenia.belvenia.bean.WithDrawBean;

import rx.Observable;

public class TranscationDetailsModel extends BaseModel {

    public Observable<TransfreBean> getTransfer(int size,int page){
        return getInterfaces().getTransfer(size,page);
    }
    public Observable<WithDrawBean> getWithDraw(int size,int page){
        return getInterfaces().getWithDraw(size,page);
    }
}
