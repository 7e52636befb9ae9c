/*
 * Extends BaseView with one callback, agreementSuccess, that receives an AgreementBean.
 */
package com.belvenia.belvenia.view.fragment;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.AgreementBean;

public interface AgreementView extends BaseView {
    void agreementSuccess(AgreementBean agreementBean);
}
