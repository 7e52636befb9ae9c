/*
 * Extends BaseView with one method receiving a UsersBean and one receiving a CodeBean.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.CodeBean;
import com.belvenia.belvenia.bean.UsersBean;

public interface CodeLoginView extends BaseView {
    void loginSuccess(UsersBean bean);

    void getCodeSuccess(CodeBean bean);
}
