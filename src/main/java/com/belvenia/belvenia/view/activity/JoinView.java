/*
 * Extends BaseView with one method receiving an AgreementBean and one receiving a CodeBean.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.AgreementBean;
import com.belvenia.belvenia.bean.CodeBean;

public interface JoinView extends BaseView {
    void agreementSuccess(AgreementBean bean);

    void makeSure(CodeBean bean);
}
