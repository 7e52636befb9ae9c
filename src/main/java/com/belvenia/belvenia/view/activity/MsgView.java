/*
 * Extends BaseView with a single method that receives a MsgBean.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.MsgBean;

public interface MsgView extends BaseView {
    void getMsgSuccess(MsgBean bean);
}
