/*
 * Loads comments for the given string id by forwarding it to getComment on the inherited interface
 * object.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.CommentBean;

import rx.Observable;

public class AllAssessModel extends BaseModel{

    public Observable<CommentBean> getComment(String id){
        return getInterfaces().getComment(id);
    }
}
