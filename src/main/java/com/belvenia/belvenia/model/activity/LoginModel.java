/*
 * Wraps one login call on the inherited interface object.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.UsersBean;

import rx.Observable;

public class LoginModel extends BaseModel {

    /**
     * Maps type, uid, name and token, then null, other and avatar, then two nulls onto login's
     * nine arguments.
     */
    public Observable<UsersBean> register(String type, String uid, String name, String token, String other,String avatar){
        return getInterfaces().login(type,uid,name,token,null,other,avatar,null,null);
    }
}
