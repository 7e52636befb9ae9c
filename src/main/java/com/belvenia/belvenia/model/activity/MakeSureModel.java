/*
 * Covers order confirmation and payment. It loads addresses and the pending pre-order, confirms
 * the order with coin and balance flags, and starts a payment by trade code. Calls forward to the
 * inherited interface object, some under other names, such as getPreOrder behind getOrder.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.AddressBean;
import com.belvenia.belvenia.bean.ConfirmBean;
import com.belvenia.belvenia.bean.ConfirmOtherBean;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.PreOrderBean;

import rx.Observable;

public class MakeSureModel extends BaseModel {

    public  Observable<AddressBean> getAddress(){
        return getInterfaces().getAddress();
    }

    public Observable<PreOrderBean> getOrder(){
        return getInterfaces().getPreOrder();
    }

    /**
     * The argument order is category then type here, but confirmPay and confirmPayOther take type
     * then category.
     */
    public Observable<ConfirmBean> confirm(int isUsedCoin, int isUsedbalanced,String msg,int category,int type){
        return getInterfaces().confirm(isUsedCoin,isUsedbalanced,msg,category,type);
    }

    /**
     * Adds psw as the last argument and forwards it unchanged.
     */
    public Observable<ConfirmBean> confirmPay(int isUsedCoin, int isUsedbalanced,String msg,int type,int category,String psw){
        return getInterfaces().confirmPay(isUsedCoin,isUsedbalanced,msg,type,category,psw);
    }

    /**
     * The string android is always passed as the third argument.
     */
    public Observable<MsgNumBean> pay(String tradeCode, String payMode){
        return getInterfaces().pay(tradeCode,payMode,"android");
    }

    /**
     * Uses the same flags as confirmPay without psw and returns a ConfirmOtherBean.
     */
    public Observable<ConfirmOtherBean> confirmPayOther(int isUsedCoin, int isUsedbalanced,String msg,int type,int category){
        return getInterfaces().confirmPayOther(isUsedCoin, isUsedbalanced, msg, type, category);
    }

}
