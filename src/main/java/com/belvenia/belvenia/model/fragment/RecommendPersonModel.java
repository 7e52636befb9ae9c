/*
 * Forwards one parameterless request whose response is typed as RecommendStoreBean, the same bean
 * RecommendStoreModel returns.
 */
package com.belvenia.belvenia.model.fragment;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.RecommendStoreBean;

import rx.Observable;

public class RecommendPersonModel extends BaseModel{


    public Observable<RecommendStoreBean> getRecommendPerson() {

        return getInterfaces().getRecommendPerson();
    }
}
