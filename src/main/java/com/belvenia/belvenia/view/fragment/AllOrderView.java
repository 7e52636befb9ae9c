/*
 * Extends BaseView with an OrderBean callback and four no-argument confirmations: cancel, remind,
 * since and receive.
 */
package com.belvenia.belvenia.view.fragment;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.OrderBean;

public interface AllOrderView extends BaseView {
    void getAllOrder(OrderBean orderBean);
    void cancelSuccess();
    void remindSuccess();
    void sinceSuccess();
    void receiveSuccess();

}
