/*
 * Extends BaseView with methods that accept a ProvinceBean, a CityBean and an AreaBean, plus five
 * no-argument methods whose only signal is being called.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.AreaBean;
import com.belvenia.belvenia.bean.CityBean;
import com.belvenia.belvenia.bean.ProvinceBean;

public interface AddLocationView extends BaseView {
    void getProvinceSuccess(ProvinceBean bean);

    void getCitySuccess(CityBean bean);

    void getAreaBean(AreaBean bean);

    void addAddressSuccess();

    void editAddressSuccess();

    void editAddressYSuccess();

    void addAddressYSuccess();

    void joinAddressSuccess();
}
