/*
 * Extends BaseView with one no-argument callback, setSuccess, that carries no result.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;

public interface SetNicknameView extends BaseView {
    void setSuccess();
}
