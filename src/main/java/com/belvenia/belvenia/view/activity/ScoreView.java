/*
 * Extends BaseView with one callback that delivers an IntegralBean to the implementer.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.IntegralBean;

public interface ScoreView extends BaseView {
    void getScoreSuccess(IntegralBean integralBean);
}
