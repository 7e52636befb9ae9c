/*
 * Extends BaseView with one callback, getRecommendStoreSuccess, which receives a
 * RecommendStoreBean result.
 */
package com.belvenia.belvenia.view.fragment;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.RecommendStoreBean;

public interface RecommendStoreView extends BaseView {
    void getRecommendStoreSuccess(RecommendStoreBean recommendStoreBean);
}
