/*
 * A single pass-through that returns the service's RecommendStoreBean Observable, the type
 * RecommendPersonModel also uses.
 */
package com.belvenia.belvenia.model.fragment;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.RecommendStoreBean;

import rx.Observable;

public class RecommendStoreModel extends BaseModel {


    public Observable<RecommendStoreBean> getRecommendStore() {
        return getInterfaces().getRecommendStore();
    }


}
