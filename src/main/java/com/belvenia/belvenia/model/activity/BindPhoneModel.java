/*
 * Binds a mobile number: getCode returns a CodeBean for the number, and bindPhone sends the
 * number, a code and two password fields to the inherited interface.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.BindPhoneBean;
import com.belvenia.belvenia.bean.CodeBean;

import rx.Observable;

public class BindPhoneModel extends BaseModel {

    public Observable<BindPhoneBean> bindPhone(String mobile, String code, String psw, String psw1){
        return getInterfaces().bindPhone(mobile,code,psw,psw1);
    }

    public Observable<CodeBean> getCode(String mobile){
        return getInterfaces().getCode(mobile);
    }
}
