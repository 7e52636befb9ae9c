/*
 * Requests the QCode result for the refreeCode passed in and returns the RecommendCodeBean
 * Observable unchanged.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.RecommendCodeBean;

import rx.Observable;

public class RecommendCodeModel extends BaseModel {
    public Observable<RecommendCodeBean> getQCode(String refreeCode){
        return getInterfaces().getQCode(refreeCode);
    }
}
