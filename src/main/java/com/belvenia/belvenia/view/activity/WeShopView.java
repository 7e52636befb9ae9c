/*
 * Extends BaseView with a single callback that hands over an ArticleBean result.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.ArticleBean;

public interface WeShopView extends BaseView {
    void getArticleSuccess(ArticleBean articleBean);
}
