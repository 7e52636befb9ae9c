/*
 * Covers a payment-password reset in two calls: getCode requests a code for a mobile number, and
 * setPayPsw sends that number, the code and the new password entered twice.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.CodeBean;

import rx.Observable;

public class PayPswModel extends BaseModel {
    public Observable<CodeBean> getCode(String mobile){
        return getInterfaces().getCode(mobile);
    }

    public Observable<BaseBean> setPayPsw(String mobile,String code,String newPwd,String repwd){
        return getInterfaces().setPayPsw(mobile,code,newPwd,repwd);
    }
}
