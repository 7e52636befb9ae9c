/*
 * Extends BaseView with one method receiving a BankBean and another receiving a UsersBean.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.BankBean;
import com.belvenia.belvenia.bean.UsersBean;

public interface BankCardView extends BaseView {
    void getBankSuccess(BankBean bean);

    void deleteBankSuccess(UsersBean bean);
}
