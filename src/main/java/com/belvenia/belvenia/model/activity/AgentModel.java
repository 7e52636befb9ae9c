/*
 * Three fetches that take no arguments, each forwarded to the inherited getInterfaces() object.
 * getRecords and getRecord both yield a RecordsBean but reach different interface calls, and
 * getRecordArea yields a RecordAreaBean.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.RecordAreaBean;
import com.belvenia.belvenia.bean.RecordsBean;

import rx.Observable;

public class AgentModel extends BaseModel {
    public Observable<RecordsBean> getRecords(){
        return getInterfaces().getRecords();
    }

    public Observable<RecordsBean> getRecord(){
        return getInterfaces().getRecord();
    }

    public Observable<RecordAreaBean> getRecordArea(){
        return getInterfaces().getRecordArea();
    }
}
