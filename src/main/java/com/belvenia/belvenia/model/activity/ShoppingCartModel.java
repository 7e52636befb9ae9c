/*
 * Reads the cart, changes one entry's quantity by cart id, and deletes or buys several entries at
 * once by passing an array of ids.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.CartBean;

import rx.Observable;

public class ShoppingCartModel extends BaseModel {

    //获取购物车
    public Observable<CartBean> getCart(){
        return getInterfaces().getCart();
    }

    public Observable<BaseBean> editCart(String cartId,int num){
        return getInterfaces().editCart(cartId,num);
    }

    public Observable<BaseBean> deleCart(String[] id){
        return getInterfaces().deleCart(id);
    }

    /**
     * buy hands the whole id array to buyCart, unlike the single-goods buy in ScoreDetailModel.
     */
    public Observable<BaseBean> buy(String[] id){
        return getInterfaces().buyCart(id);
    }
}
