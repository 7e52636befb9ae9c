/*
 * Extends BaseView with a no-argument setSuccess callback; no result object is passed.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;

public interface SetSexView extends BaseView {
    void setSuccess();
}
