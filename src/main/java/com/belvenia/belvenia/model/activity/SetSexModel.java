/*
 * Sends sex as a string to updateSex, whereas updateUsers elsewhere takes it as an int.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;

import rx.Observable;

public class SetSexModel extends BaseModel {

    public Observable<BaseBean> setSex(String sex){
        return getInterfaces().updateSex(sex);
    }
}
