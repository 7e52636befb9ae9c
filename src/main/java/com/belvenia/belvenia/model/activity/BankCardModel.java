/*
 * Lists bank cards and deletes one by its id string, forwarding each call to the inherited
 * interface object; deletion returns a UsersBean.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.BankBean;
import com.belvenia.belvenia.bean.UsersBean;

import rx.Observable;

public class BankCardModel extends BaseModel {
    public Observable<BankBean> getBank() {
        return getInterfaces().getBank();
    }

    public Observable<UsersBean> deleteBank(String bankId){
        return getInterfaces().deleteBank(bankId);
    }
}
