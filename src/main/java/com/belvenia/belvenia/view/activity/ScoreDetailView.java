/*
 * Extends BaseView with result callbacks: goods details, comments and cart contents arrive as
 * beans, buySuccess receives a BaseBean, and addCartSuccess carries no data.
 */
package com.belvenia.belvenia.view.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.CartBean;
import com.belvenia.belvenia.bean.CommentBean;
import com.belvenia.belvenia.bean.GoodsDetailsBean;

public interface ScoreDetailView extends BaseView {
    void getGoodsDetailSuccess(GoodsDetailsBean goodsDetailsBean);
    void getCommentSuccess(CommentBean commentBean);
    void getCartSuccess(CartBean cartBean);
    void addCartSuccess();
    void buySuccess(BaseBean baseBean);
}
