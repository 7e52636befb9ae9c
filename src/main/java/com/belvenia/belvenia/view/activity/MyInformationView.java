/*
 * Extends BaseView with methods receiving a MyInformationBean and a FileBean, plus one no-argument
 * notification method.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.FileBean;
import com.belvenia.belvenia.bean.MyInformationBean;

public interface MyInformationView extends BaseView {
    void getUsersSuccess(MyInformationBean bean);

    void fileSuccess(FileBean bean);

    void updateSuccess();
}
