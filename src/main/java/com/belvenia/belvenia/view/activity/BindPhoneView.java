/*
 * Extends BaseView with a method receiving a BindPhoneBean and a no-argument notification method.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.BindPhoneBean;

public interface BindPhoneView extends BaseView {
    void bindSuccess(BindPhoneBean bean);

    void getCodeSuccess();
}
