/*
 * Extends BaseView with a method receiving a CodeBean and a no-argument method.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.CodeBean;

public interface PayPswView extends BaseView {

  void getCodeSuccess(CodeBean bean);

  void setPayPswSuccess();
}
