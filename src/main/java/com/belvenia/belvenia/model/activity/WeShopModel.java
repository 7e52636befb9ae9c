/*
 * Fetches articles with no arguments and returns getArticle's Observable of ArticleBean.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.ArticleBean;

import rx.Observable;

public class WeShopModel extends BaseModel {
    public Observable<ArticleBean> getArticle(){
        return getInterfaces().getArticle();
    }
}
