/*
 * Sends the new nickname to updateNickName and returns the BaseBean result for the caller to
 * subscribe to.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;

import rx.Observable;

public class SetNicknameModel extends BaseModel {
    public Observable<BaseBean> setName(String name){
        return getInterfaces().updateNickName(name);
    }
}
