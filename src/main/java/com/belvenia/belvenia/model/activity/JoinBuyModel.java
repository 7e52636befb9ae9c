/*
 * Fetches a JoinGoodBean through joinGood and calls joinBuy with a goods model id and a quantity,
 * both as unparsed strings, on the inherited interface.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.JoinGoodBean;

import rx.Observable;

public class JoinBuyModel extends BaseModel {
    public Observable<JoinGoodBean> joinGood(){
        return getInterfaces().joinGood();
    }

    public Observable<BaseBean> joinBuy(String goods_model_id,String goods_num){
        return getInterfaces().joinBuy(goods_model_id,goods_num);
    }
}
