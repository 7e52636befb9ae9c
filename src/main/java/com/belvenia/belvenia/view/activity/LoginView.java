/*
 * Extends BaseView with a single method that receives a UsersBean.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.UsersBean;

public interface LoginView extends BaseView {
    void WXSuccess(UsersBean bean);
}
