/*
 * Extends BaseView with a StarRankBean callback and getMyRankSuccess, which receives a MsgNumBean,
 * as in IncludeRankView.
 */
package com.belvenia.belvenia.view.fragment;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.StarRankBean;

public interface StarRankView extends BaseView {
    void getRankSuccess(StarRankBean starRankBean);
    void getMyRankSuccess(MsgNumBean msgNumBean);
}
