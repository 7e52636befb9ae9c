/*
 * Extends BaseView with a FileBean callback and a no-argument postSuccess confirmation.
 */
package com.belvenia.belvenia.view.fragment;

import com.belvenia.belvenia.base.BaseView;
import com.belvenia.belvenia.bean.FileBean;

public interface PostView extends BaseView {
    void fileSuccess(FileBean fileBean);
    void postSuccess();
}
