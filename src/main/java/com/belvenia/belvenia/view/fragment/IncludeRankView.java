/*
 * Extends BaseView with two callbacks: the ranking arrives as an IncludeRankBean, while
 * getMyRankSuccess receives a MsgNumBean.
 */
package com.belvenia.belvenia.view.fragment;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.IncludeRankBean;
import com.belvenia.belvenia.bean.MsgNumBean;

public interface IncludeRankView extends BaseView {
    void getRankSuccess(IncludeRankBean includeRankBean);
    void getMyRankSuccess(MsgNumBean msgNumBean);
}
