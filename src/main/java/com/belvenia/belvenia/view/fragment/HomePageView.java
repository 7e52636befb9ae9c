/*
 * Extends BaseView with three data callbacks that deliver a BannerBean, a MyInformationBean and a
 * GoodsBean; an implementer handles each separately.
 */
package com.belvenia.belvenia.view.fragment;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.BannerBean;
import com.belvenia.belvenia.bean.GoodsBean;
import com.belvenia.belvenia.bean.MyInformationBean;

public interface HomePageView extends BaseView {
    void getBannerSuccess(BannerBean bannerBean);
    void getUsersSuccess(MyInformationBean myInformationBean);
    void getGoodsSuccess(GoodsBean goodsBean);
}
