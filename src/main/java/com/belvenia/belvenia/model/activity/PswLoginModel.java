/*
 * Sends a mobile number and password to loginPsw and returns its Observable of UsersBean.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.UsersBean;

import rx.Observable;

public class PswLoginModel extends BaseModel {
    public Observable<UsersBean> loginPsw(String mobile,String pwd){
        return getInterfaces().loginPsw(mobile,pwd);
    }
}
