/*
 * Sends the new birth date string to updateBirth and returns the BaseBean result.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;

import rx.Observable;

public class SetBirthModel extends BaseModel {
    public Observable<BaseBean> setBirth(String birth){
        return getInterfaces().updateBirth(birth);
    }
}
