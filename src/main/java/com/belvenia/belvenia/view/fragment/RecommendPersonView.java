/*
 * Extends BaseView with one callback that receives a RecommendStoreBean, the same bean type
 * RecommendStoreView uses.
 */
package com.belvenia.belvenia.view.fragment;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.RecommendStoreBean;

public interface RecommendPersonView extends BaseView {
    void getRecommendPersonSuccess(RecommendStoreBean recommendStoreBean);
}
