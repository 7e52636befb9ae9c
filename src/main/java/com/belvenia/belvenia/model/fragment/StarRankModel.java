/*
 * Has the same shape as IncludeRankModel. One parameterless request returns StarRankBean, and a
 * second parameterless request is typed as MsgNumBean.
 */
package com.belvenia.belvenia.model.fragment;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.StarRankBean;

import rx.Observable;

public class StarRankModel extends BaseModel {


    public Observable<StarRankBean> getRankS() {
        return getInterfaces().getRankS();
    }

    public Observable<MsgNumBean> getMyRankS() {
        return getInterfaces().getMyRankS();
    }
}
