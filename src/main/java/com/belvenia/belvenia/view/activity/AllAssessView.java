/*
 * Extends BaseView with a single method that receives a CommentBean.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.CommentBean;

public interface AllAssessView extends BaseView {
    void getCommentSuccess(CommentBean bean);
}
