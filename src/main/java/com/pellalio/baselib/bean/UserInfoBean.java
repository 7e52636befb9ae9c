package com.pellalio.baselib.bean;

import com.pellalio.baselib.base.BaseBean;

/** Response of the async-http login (v1/users/oauth); only api_code/api_msg are used. */
public class UserInfoBean extends BaseBean {

    public UserInfoBean() {
    }
}
