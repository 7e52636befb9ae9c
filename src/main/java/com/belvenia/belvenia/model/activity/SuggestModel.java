/*
 * Submits the feedback text to suggest and returns a UsersBean Observable as the result.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.UsersBean;

import rx.Observable;

public class SuggestModel extends BaseModel {
    public Observable<UsersBean> suggest(String suggest){
        return getInterfaces().suggest(suggest);
    }
}
