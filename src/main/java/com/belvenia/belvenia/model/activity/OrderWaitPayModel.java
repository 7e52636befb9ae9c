/*
 * Handles an unpaid order: it loads the order detail, cancels the order, confirms it with coin and
 * balance flags, or pays it. Each call forwards to the inherited interface object, several under
 * other names, such as confirmPayOrder behind pay.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.ConfirmBean;
import com.belvenia.belvenia.bean.MsgNumBean;
import com.belvenia.belvenia.bean.OrderDetailBean;

import rx.Observable;

public class OrderWaitPayModel extends BaseModel {
    public Observable<OrderDetailBean> getOrder(String id) {
        return getInterfaces().getOrderDetail(id);
    }

    public Observable<BaseBean> cancel(String id){
        return getInterfaces().cancel(id);
    }

    /**
     * psw goes between type and category and tradeId goes last, matching the argument order of
     * confirmPayOrder.
     */
    public Observable<ConfirmBean> pay(int isUsedCoin, int isUsedBalanced,int type,String psw,int category,String tradeId){
        return getInterfaces().confirmPayOrder(isUsedCoin, isUsedBalanced, type, psw, category,tradeId);
    }


    /**
     * Same as pay but without psw; it calls confirmOrder.
     */
    public Observable<ConfirmBean> confirm(int isUsedCoin, int isUsedBalanced,int type,int category,String tradeId){
        return getInterfaces().confirmOrder(isUsedCoin, isUsedBalanced, type,category,tradeId);
    }


    /**
     * Uses the same pay call as MakeSureModel.pay, with android fixed as the third argument.
     */
    public Observable<MsgNumBean> payOther(String tradeCode, String payMode){
        return getInterfaces().pay(tradeCode,payMode,"android");
    }

}
