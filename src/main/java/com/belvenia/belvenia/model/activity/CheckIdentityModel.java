/*
 * Both calls take the mobile number: getCode fetches a CodeBean for it, and checkCode sends the
 * number with a code and returns a UsersBean.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.bean.UsersBean;

import rx.Observable;

/**
 * 验证身份
 */
public class CheckIdentityModel extends BaseModel {

    public Observable<CodeBean> getCode(String mobile){
        return getInterfaces().getCode(mobile);
    }

    public Observable<UsersBean> checkCode(String mobile, String code){
        return getInterfaces().checkCode(mobile,code);
    }
}
