/*
 * Manages saved addresses through two parallel call sets, a plain one and a Y-suffixed one, each
 * able to list and delete, plus marking a default by address id.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.AddressBean;
import com.belvenia.belvenia.bean.UsersBean;

import rx.Observable;

public class SetLocationModel extends BaseModel {
    public Observable<AddressBean> getAddress(){
        return getInterfaces().getAddress();
    }

    public Observable<AddressBean> getMyAddressY(){
        return getInterfaces().getMyAddressY();
    }

    /**
     * Delete and default calls return a UsersBean rather than an AddressBean, so a refreshed list
     * needs a separate getAddress or getMyAddressY call.
     */
    public Observable<UsersBean> deleteAddress(String addressId){
        return getInterfaces().deleteAddress(addressId);
    }

    public Observable<UsersBean> deleteAddressY(String addressId){
        return getInterfaces().deleteAddressY(addressId);
    }

    public Observable<UsersBean> dftAddress(String addressId){
        return getInterfaces().dftAddress(addressId);
    }
}
