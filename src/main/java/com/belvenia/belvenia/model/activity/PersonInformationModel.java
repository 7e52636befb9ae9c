/*
 * Forwards profile edits and region lookups to getInterfaces(). Province, city and area lists each
 * come back as their own bean, and updateUsers sends the name, sex, birth and three region numbers
 * in one request.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.AreaBean;
import com.belvenia.belvenia.bean.CityBean;
import com.belvenia.belvenia.bean.ProvinceBean;

import rx.Observable;

public class PersonInformationModel extends BaseModel {

    /**
     * Sex and the three region values go through as ints and birth as a string, with no conversion
     * or checking here, so the caller must supply ready-to-send values.
     */
    public Observable<BaseBean> updateUsers(String userName, int sex, String birth, int pro, int city,
                                            int area){
        return getInterfaces().updateUsers(userName,sex,birth,pro,city,area);
    }

    public Observable<ProvinceBean> getProvince(){
        return getInterfaces().getProvince();
    }

    public Observable<CityBean> getCity(int id){
        return getInterfaces().getCity(id);
    }

    public Observable<AreaBean> getArea(int id){
        return getInterfaces().getArea(id);
    }
}
