/*
 * Extends BaseView with a single method that receives a ReOrderListBean.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.ReOrderListBean;

public interface OrderListView extends BaseView {

    void getOrderListSuccess(ReOrderListBean bean);
}
