/*
 * getCode returns a CodeBean for a mobile number, and applicants sends the mobile, code, name and
 * card strings, returning a BaseBean from the inherited interface.
 */
package com.belvenia.belvenia.model.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.CodeBean;

import rx.Observable;

public class JoinInModel extends BaseModel {
    public Observable<CodeBean> getCode(String mobile){
        return getInterfaces().getCode(mobile);
    }

    public Observable<BaseBean> applicants(String mobile,String code,String name,String card){
        return getInterfaces().applicants(mobile,code,name,card);
    }
}
