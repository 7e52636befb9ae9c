/*
 * Wraps five service calls: a province list, cities for an int province id, areas for an int city
 * id, an address lookup by string id, and setAddressY by string id. Every parameter is handed to
 * the service unchanged with no range or null check, and each method returns the service's
 * Observable as is.
 */
package com.belvenia.belvenia.model.fragment;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.AreaBean;
import com.belvenia.belvenia.bean.CityBean;
import com.belvenia.belvenia.bean.ProvinceBean;
import com.belvenia.belvenia.bean.SinceAddressBean;

import rx.Observable;

public class SinceLocationModel extends BaseModel {

    public Observable<ProvinceBean> getProvince() {
        return getInterfaces().getProvince();
    }

    public Observable<CityBean> getCity(
            int shengId
    ) {
        return getInterfaces().getCity(
                shengId
        );
    }

    public Observable<AreaBean> getArea(
            int city_id
    ) {
        return getInterfaces().getArea(
                city_id
        );
    }
    public Observable<SinceAddressBean> getSinceAddress(
            String id
    ) {
        return getInterfaces().getSinceAddress(
                id
        );
    }

    /**
     * Unlike the getters this returns a plain BaseBean, so only its api_code and api_msg tell
     * success from failure.
     */
    public Observable<BaseBean> setAddressY(
            String id
    ) {
        return getInterfaces().setAddressY(
                id
        );
    }

}
