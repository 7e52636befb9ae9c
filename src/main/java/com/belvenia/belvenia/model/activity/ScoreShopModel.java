/*
 * Loads the score shop's goods list and its banner, with the banner coming from the getBannerJ
 * call.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.BannerBean;
import com.belvenia.belvenia.bean.GoodsBean;

import rx.Observable;

public class ScoreShopModel extends BaseModel {
    public Observable<GoodsBean> getScoreList(){
        return getInterfaces().getScoreList();
    }
    public Observable<BannerBean> getBanner(){
        return getInterfaces().getBannerJ();
    }
}
