/*
 * Serves a goods detail view: it loads a goods item and its comments by id, and then adds a SKU to
 * the cart, buys directly, or reads the cart back.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.CartBean;
import com.belvenia.belvenia.bean.CommentBean;
import com.belvenia.belvenia.bean.GoodsDetailsBean;

import rx.Observable;

public class ScoreDetailModel extends BaseModel {
    public Observable<GoodsDetailsBean> getGoodsDetali(String id){
        return getInterfaces().getGoodsDetail(id);
    }

    public Observable<CommentBean> getComment(String id){
        return getInterfaces().getComment(id);
    }
    /**
     * addCart needs a SKU id and count, while buy needs a goods id, a quantity and a user id, so
     * the two paths take different ids.
     */
    public Observable<BaseBean> addCart(String goodsSkuId,int count){
        return getInterfaces().addCart(goodsSkuId,count);
    }
    public Observable<BaseBean> buy(String goodsId,int num,String userId){
        return getInterfaces().buy(goodsId,num,userId);
    }
    public Observable<CartBean> getCart(){
        return getInterfaces().getCart();
    }
}
