/*
 * Edits or adds a bank card record by passing the form fields to the inherited interface object;
 * both calls return a UsersBean.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.UsersBean;

import rx.Observable;

public class BankCardDetailsModel extends BaseModel {

    /**
     * modifyBank needs the existing bankid as its second argument, while addBank takes the same
     * fields without it.
     */
    public Observable<UsersBean> modifyBank(String mobile, String bankid, String name, String bank, String devbank,
                                            String idcard, String card) {
        return getInterfaces().modifyBank(mobile,bankid,name,bank,devbank,idcard,card);
    }

    public Observable<UsersBean> addBank(String mobile,String name,String bank,String devbank,String idcard,String card){
        return getInterfaces().addBank(mobile,name,bank,devbank,idcard,card);
    }
}
