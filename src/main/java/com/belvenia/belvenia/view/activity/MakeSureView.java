/*
 * Extends BaseView with six methods that each receive a result object: an AddressBean, a
 * PreOrderBean, a ConfirmOtherBean, a MsgNumBean, and a ConfirmBean for two of them.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.AddressBean;
import com.belvenia.belvenia.bean.ConfirmBean;
import com.belvenia.belvenia.bean.ConfirmOtherBean;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.PreOrderBean;

public interface MakeSureView extends BaseView {
    void getAddressSuccess(AddressBean bean);

    void confirmSuccess(ConfirmBean bean);

    void getOrder(PreOrderBean bean);

    void confirmPaySuccess(ConfirmBean bean);

    void confirmPayOtherSuccess(ConfirmOtherBean bean);

    void paySuccess(MsgNumBean bean);
}
