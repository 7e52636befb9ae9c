/*
 * Wraps the remote calls for adding or editing an address record, plus the province, city and area
 * lookups used to fill it in. Each method passes its arguments unchanged, in the same order, to
 * the same-named call on the object from the inherited getInterfaces(), and returns that call's
 * Observable. The class keeps no state, so calls can be made in any order and repeated.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.AreaBean;
import com.belvenia.belvenia.bean.CityBean;
import com.belvenia.belvenia.bean.ProvinceBean;
import com.belvenia.belvenia.bean.UsersBean;

import rx.Observable;

public class AddLocationModel extends BaseModel {

    /**
     * Takes no argument, so the province list is the starting point for the region lookups below.
     */
    public Observable<ProvinceBean> getProvince(){
        return getInterfaces().getProvince();
    }

    /**
     * The int id goes straight through, so which city list comes back depends only on the value
     * the caller picks.
     */
    public Observable<CityBean> getCity(int cityId){
        return getInterfaces().getCity(cityId);
    }

    public Observable<AreaBean> getArea(int id){
        return getInterfaces().getArea(id);
    }

    /**
     * Sends nine strings in the order received; dft and region_index are not parsed or checked
     * here, so empty or null values reach the remote call as given.
     */
    public Observable<UsersBean> addAddress(String receiver,String mobile,String province,String city,String region,
                                            String address,String dft,String region_index,String zipcode){
        return getInterfaces().addAddress(receiver,mobile,province,city,region,address,dft,region_index,zipcode);
    }

    /**
     * Same fields as addAddress, with the record id first; the parameter is spelled adressId and
     * is passed unchanged.
     */
    public Observable<UsersBean> editAddress(String adressId, String receiver, String mobile,String province,String city,String region,
                                             String address,String dft,String region_index,String zipcode){
        return getInterfaces().editAddress(adressId,receiver,mobile,province,city,region,address,dft,region_index,zipcode);
    }

    /**
     * Variant without dft: it sends eight strings and returns a BaseBean rather than a UsersBean.
     */
    public Observable<BaseBean> addAddressY(String receiver, String mobile, String province, String city, String region,
                                            String address, String region_index, String zipcode){
        return getInterfaces().addAddressY(receiver,mobile,province,city,region,address,region_index,zipcode);
    }

    /**
     * Edit counterpart of addAddressY, also without dft, but it returns a UsersBean.
     */
    public Observable<UsersBean> editAddressY(String adressId, String receiver, String mobile, String province, String city, String region,
                                            String address, String region_index, String zipcode){
        return getInterfaces().editAddressY(adressId,receiver,mobile,province,city,region,address,region_index,zipcode);
    }

    /**
     * Takes the same nine parameters as addAddress and returns the same type, but it calls
     * joinAddress on the interface.
     */
    public Observable<UsersBean> joinAddress(String receiver,String mobile,String province,String city,String region,
                                             String address,String dft,String region_index,String zipcode){
        return getInterfaces().joinAddress(receiver,mobile,province,city,region,address,dft,region_index,zipcode);
    }

}
