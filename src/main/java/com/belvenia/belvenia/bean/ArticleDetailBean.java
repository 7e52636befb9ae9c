/*
 * Holds one article's title, content and created_at directly on the bean, not under a data field
 * as ArticleBean does.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;

public class ArticleDetailBean extends BaseBean {

    private String title;
    private String content;
    /**
     * A String here, while ArticleBean's created_at is an int.
     */
    private String created_at;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCreated_at() {
        return created_at;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }
}
