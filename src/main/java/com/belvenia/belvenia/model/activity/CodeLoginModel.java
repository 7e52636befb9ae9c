/*
 * Logs in with a mobile number and code by reusing the general nine-argument login call.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.bean.UsersBean;

import rx.Observable;

public class CodeLoginModel extends BaseModel {
    public Observable<CodeBean> getCode(String mobile){
        return getInterfaces().getCode(mobile);
    }

    public Observable<UsersBean> login(String mobile,String code){
        // Passes the fixed type "1", the mobile as both the second and third arguments, the code
        // fourth, and null for the other five.
        return getInterfaces().login("1",mobile,mobile,code,null,null,null,null,null);
    }
}
