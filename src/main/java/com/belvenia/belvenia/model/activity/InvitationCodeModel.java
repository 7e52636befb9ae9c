/*
 * Submits one referee string through the inherited interface's referee call and returns its
 * BaseBean reply.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;

import rx.Observable;

public class InvitationCodeModel extends BaseModel {

    public Observable<BaseBean> referee(String referee){
        return getInterfaces().referee(referee);
    }
}
