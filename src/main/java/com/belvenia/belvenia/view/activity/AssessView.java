/*
 * Extends BaseView with methods receiving an OrderDetailBean and a FileBean, and one no-argument
 * notification method.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.FileBean;
import com.belvenia.belvenia.bean.OrderDetailBean;

public interface AssessView extends BaseView {
    void getOrderSuccess(OrderDetailBean bean);

    void fileSuccess(FileBean bean);

    void addCommentSuccess();
}
