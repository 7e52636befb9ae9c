/*
 * Resets a password: getCode returns a CodeBean for the mobile, and forget sends the mobile, code
 * and both password entries to the inherited interface, with no comparison of the two passwords in
 * this class.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.bean.UsersBean;

import rx.Observable;

public class ForgetPswModel extends BaseModel {
    public Observable<CodeBean> getCode(String mobile){
        return getInterfaces().getCode(mobile);
    }

    public Observable<UsersBean> forget(String mobile,String code,String psw,String pswAgain){
        return getInterfaces().forget(mobile,code,psw,pswAgain);
    }
}
