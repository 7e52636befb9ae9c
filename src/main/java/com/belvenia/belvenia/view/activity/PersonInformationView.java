/*
 * Extends BaseView with the same ProvinceBean, CityBean and AreaBean receivers as AddLocationView,
 * plus one method receiving the base library's BaseBean.
 */
package com.belvenia.belvenia.view.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.AreaBean;
import com.belvenia.belvenia.bean.CityBean;
import com.belvenia.belvenia.bean.ProvinceBean;

public interface PersonInformationView extends BaseView {

  void updateSuccess(BaseBean bean);

  void getProvinceSuccess(ProvinceBean bean);

  void getCitySuccess(CityBean bean);

  void getAreaBean(AreaBean bean);
}
