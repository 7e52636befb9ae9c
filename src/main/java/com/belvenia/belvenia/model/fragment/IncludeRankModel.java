/*
 * Forwards two parameterless ranking requests to the inherited service object. The second is typed
 * as MsgNumBean rather than IncludeRankBean.
 */
package com.belvenia.belvenia.model.fragment;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.IncludeRankBean;
import com.belvenia.belvenia.bean.MsgNumBean;

import rx.Observable;

public class IncludeRankModel extends BaseModel {


    public Observable<IncludeRankBean> getRankA() {
        return getInterfaces().getRankA();
    }

    public Observable<MsgNumBean> getMyRankA() {
        return getInterfaces().getMyRankA();
    }
}
