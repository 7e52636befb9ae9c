/*
 * Extends BaseView with a single method that receives a RecommendCodeBean.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.RecommendCodeBean;

public interface RecommendCodeView extends BaseView {
    void getRecommendCodeSuccess(RecommendCodeBean bean);
}
