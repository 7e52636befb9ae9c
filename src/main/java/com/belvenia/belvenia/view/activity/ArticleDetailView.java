/*
 * Extends BaseView with methods receiving an ArticleDetailBean, an ArticleCommentBean and an
 * ArticleCommentNumBean, plus one no-argument method that carries no data beyond being invoked.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.ArticleCommentBean;
import com.belvenia.belvenia.bean.ArticleCommentNumBean;
import com.belvenia.belvenia.bean.ArticleDetailBean;

public interface ArticleDetailView extends BaseView {
    void getArticleSuccess(ArticleDetailBean bean);

    void getCommentSuccess(ArticleCommentBean bean);

    void writeCommentSuccess();

    void getCommentNumSuccess(ArticleCommentNumBean bean);
}
