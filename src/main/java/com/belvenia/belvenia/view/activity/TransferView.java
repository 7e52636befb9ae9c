/*
 * Extends BaseView with one callback, getExpressSuccess, that delivers a TransferBean.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.TransferBean;

public interface TransferView extends BaseView {
    void getExpressSuccess(TransferBean transferBean);
}
