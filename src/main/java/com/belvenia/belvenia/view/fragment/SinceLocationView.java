/*
 * Extends BaseView with callbacks for province, city and area results, each with its own bean
 * type, and one for a SinceAddressBean. setAddressY receives a plain BaseBean rather than a
 * dedicated bean.
 */
package com.belvenia.belvenia.view.fragment;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.AreaBean;
import com.belvenia.belvenia.bean.CityBean;
import com.belvenia.belvenia.bean.ProvinceBean;
import com.belvenia.belvenia.bean.SinceAddressBean;

public interface SinceLocationView extends BaseView {
    void getProvinceSuccess(ProvinceBean provinceBean);
    void getCitySuccess(CityBean cityBean);
    void getAreaSuccess(AreaBean areaBean);
    void getSinceSuccess(SinceAddressBean sinceAddressBean);
    void setAddressY(BaseBean baseBean);
}
