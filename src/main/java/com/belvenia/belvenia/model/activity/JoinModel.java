/*
 * Gathers remote calls that are used together: an agreement fetched by id, two confirmation calls,
 * and the province, city and area lookups that AddLocationModel also has. Every method forwards
 * its int arguments unchanged to the inherited interface object.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.AgreementBean;
import com.belvenia.belvenia.bean.AreaBean;
import com.belvenia.belvenia.bean.CityBean;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.ProvinceBean;

import rx.Observable;

public class JoinModel extends BaseModel {
    public Observable<AgreementBean> agreement(int id){
        return getInterfaces().agreement(id);
    }

    /**
     * Forwards to makeSureApplicats, as the name is spelled on the interface; the int type passes
     * through unchanged.
     */
    public Observable<CodeBean> makeSure(int type){
        return getInterfaces().makeSureApplicats(type);
    }

    /**
     * Like makeSure, but it also sends an area id and returns a MsgNumBean instead of a CodeBean.
     */
    public Observable<MsgNumBean> makeSureEarly(int type, int areaId){
        return getInterfaces().makeSureEarly(type,areaId);
    }

    public Observable<ProvinceBean> getProvince(){
        return getInterfaces().getProvince();
    }

    public Observable<CityBean> getCity(int cityId){
        return getInterfaces().getCity(cityId);
    }

    public Observable<AreaBean> getArea(int id){
        return getInterfaces().getArea(id);
    }
}
