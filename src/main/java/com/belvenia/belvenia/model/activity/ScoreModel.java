/*
 * Fetches one page of integral records; size and page pass straight through with no bounds check
 * here.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.IntegralBean;

import rx.Observable;

public class ScoreModel extends BaseModel {
    public Observable<IntegralBean> getScore(int size,int page){
        return getInterfaces().getIntegral(size,page);
    }
}
