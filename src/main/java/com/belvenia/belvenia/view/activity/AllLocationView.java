/*
 * Extends BaseView with one method receiving an AddressBean and one receiving the generic BaseBean
 * from the base library.
 */
package com.belvenia.belvenia.view.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.AddressBean;

public interface AllLocationView extends BaseView {
    void getAddressSuccess(AddressBean bean);

    void setAddressSuccess(BaseBean bean);
}
