/*
 * Extends BaseView with callbacks for two AddressBean results, two delete confirmations and
 * dftAddressSuccess; the three confirmations carry no data.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.AddressBean;

public interface SetLocationView extends BaseView {
    void getAddressSuccess(AddressBean addressBean);
    void getMyAddressYSuccess(AddressBean addressBean);
    void deleteAddressSuccess();
    void deleteAddressYSuccess();
    void dftAddressSuccess();
}
