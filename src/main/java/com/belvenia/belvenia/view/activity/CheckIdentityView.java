/*
 * Extends BaseView with one method receiving a CodeBean and one receiving the base library's
 * BaseBean.
 */
package com.belvenia.belvenia.view.activity;

import com.pellalio.baselib.base.BaseBean;
import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.CodeBean;

public interface CheckIdentityView extends BaseView {
    void getCodeSuccess(CodeBean bean);

    void checkCodeSuccess(BaseBean bean);
}
