/*
 * Calls logout on the interface object and returns its UsersBean Observable without touching local
 * state.
 */
package com.belvenia.belvenia.model.activity;

import com.belvenia.belvenia.base.BaseModel;
import com.belvenia.belvenia.bean.UsersBean;

import rx.Observable;

public class SettingModel extends BaseModel {
    //退出登录
    public Observable<UsersBean> logout(){
        return getInterfaces().logout();
    }
}
