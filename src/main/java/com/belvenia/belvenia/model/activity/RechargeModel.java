/*
 * Wraps three payment calls: paying an amount, reading the current money, and recharging by id.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.MoneyBean;
import com.belvenia.belvenia.bean.MsgNumBean;

import rx.Observable;

public class RechargeModel extends BaseModel {
    public Observable<MsgNumBean> pay(String money){
        return getInterfaces().payMoney(money);
    }
    public Observable<MoneyBean> getMoney(){
        return getInterfaces().getMoney();
    }
    public Observable<MsgNumBean> reCharge(String id, String isWx){
        // The platform argument is fixed to "android", so callers pass only the id and the isWx
        // string.
        return getInterfaces().recharge(id,isWx,"android");
    }
}
