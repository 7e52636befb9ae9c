/*
 * Extends BaseView with a no-argument method and one receiving a CodeBean.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.CodeBean;

public interface JoinInView extends BaseView {
    void applicants();

    void getCode(CodeBean bean);
}
