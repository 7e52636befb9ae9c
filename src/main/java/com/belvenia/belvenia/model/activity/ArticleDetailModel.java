/*
 * Backs an article view with four remote calls: the article itself, its comment list, its comment
 * count, and posting a comment. Each forwards to the inherited interface object under a different
 * name, such as getArticleDetail behind getArticle.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.ArticleCommentBean;
import com.belvenia.belvenia.bean.ArticleCommentNumBean;
import com.belvenia.belvenia.bean.ArticleDetailBean;

import rx.Observable;

public class ArticleDetailModel extends BaseModel {

    public Observable<ArticleDetailBean> getArticle(String id){
        return getInterfaces().getArticleDetail(id);
    }

    public Observable<ArticleCommentBean> getComment(String id){
        return getInterfaces().getArticleComment(id);
    }

    /**
     * Takes the comment text first and the id as an int, while the three getters take a String id.
     */
    public Observable<BaseBean> wtriteComment(String content,int id){
        return getInterfaces().writeArticleComment(content,id);
    }

    public Observable<ArticleCommentNumBean> getArticleCommentNum(String id){
        return getInterfaces().getArticleCommentNum(id);
    }

}
