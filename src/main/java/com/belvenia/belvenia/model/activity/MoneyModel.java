/*
 * Groups the money calls: a transfer that takes a code, a withdrawal to a bank card id, a
 * withdrawal by amount only, and lookups for bank cards, user info and a code. Each forwards
 * unchanged to the inherited interface object.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.BankBean;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.bean.MyInformationBean;
import com.belvenia.belvenia.bean.WithdrawMoneyBean;

import rx.Observable;

public class MoneyModel extends BaseModel {
    /**
     * The amount is a String and is not parsed here; it is followed by the user name, mobile and
     * code.
     */
    public Observable<BaseBean> transfer(String money,String userName,String mobile,String code){
        return getInterfaces().transfer(money,userName,mobile,code);
    }

    public Observable<BaseBean> withDraw(String bankid,String amount){
        return getInterfaces().withDraw(bankid,amount);
    }

    /**
     * Unlike withDraw, it takes only the amount and no bank id, and it returns a
     * WithdrawMoneyBean.
     */
    public Observable<WithdrawMoneyBean> withDrawS(String amount){
        return getInterfaces().withDrawS(amount);
    }

    public Observable<BankBean> getBank(){
        return getInterfaces().getBank();
    }

    public Observable<MyInformationBean> getUsers(){
        return getInterfaces().getUsers();
    }


    public Observable<CodeBean> getCode(String mobile){
        return getInterfaces().getCode(mobile);
    }
}
