/*
 * Supplies three parameterless requests, for the banner, goods and user information. Each passes
 * straight to the inherited service object and returns its Observable unchanged.
 */
package com.belvenia.belvenia.model.fragment;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.BannerBean;
import com.belvenia.belvenia.bean.GoodsBean;
import com.belvenia.belvenia.bean.MyInformationBean;

import rx.Observable;

public class HomePageModel extends BaseModel {

    public Observable<BannerBean> getBanner() {
        return getInterfaces().getBanner();
    }

    public Observable<GoodsBean> getGoods() {
        return getInterfaces().getGoods();
    }

    public Observable<MyInformationBean> getUsers() {
        return getInterfaces().getUsers();
    }
}
