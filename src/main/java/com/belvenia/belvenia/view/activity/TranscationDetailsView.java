/*
 * Extends BaseView with two callbacks, one delivering a TransfreBean and the other a WithDrawBean,
 * to the implementer.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.TransfreBean;
import com.belvenia.belvenia.bean.WithDrawBean;

public interface TranscationDetailsView extends BaseView {
    void getTransferSuccess(TransfreBean transfreBean);
    void getWithDrawSuccess(WithDrawBean withDrawBean);
}
