/*
 * Extends BaseView with two callbacks that hand the implementer a BannerBean and a GoodsBean
 * result.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.BannerBean;
import com.belvenia.belvenia.bean.GoodsBean;

public interface ScoreShopView extends BaseView {
    void getBannerSuccess(BannerBean bannerBean);
    void getScoreListSuccess(GoodsBean goodsBean);
}
