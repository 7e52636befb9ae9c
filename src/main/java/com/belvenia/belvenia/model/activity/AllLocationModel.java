/*
 * Lists stored addresses with getAddress and sends one address id string to setAddress, whose
 * reply is only a BaseBean. Both calls forward to the inherited interface object.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.AddressBean;

import rx.Observable;

public class AllLocationModel extends BaseModel {

    public Observable<AddressBean> getAddress(){
        return getInterfaces().getAddress();
    }

    public Observable<BaseBean> setAddress(String address_id){
        return getInterfaces().setAddress(address_id);
    }
}
