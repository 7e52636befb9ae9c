/*
 * Fetches one agreement by int id through the inherited getInterfaces() object and returns the
 * AgreementBean Observable unchanged.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.AgreementBean;

import rx.Observable;

public class AgreementModel extends BaseModel {

    public Observable<AgreementBean> agreement(int id){
        return getInterfaces().agreement(id);
    }
}
