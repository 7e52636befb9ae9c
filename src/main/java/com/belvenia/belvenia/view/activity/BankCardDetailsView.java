/*
 * Extends BaseView with two methods, both receiving a UsersBean rather than a bank-specific type.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.UsersBean;

public interface BankCardDetailsView extends BaseView {
    void addBankSuccess(UsersBean bean);

    void modifyBankSuccess(UsersBean bean);
}
