/*
 * Extends BaseView with a no-argument method and one receiving a JoinGoodBean.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.JoinGoodBean;

public interface JoinBuyView extends BaseView {
    void joinBuy();

    void joinGood(JoinGoodBean bean);
}
