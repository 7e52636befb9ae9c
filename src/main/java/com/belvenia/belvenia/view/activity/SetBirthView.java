/*
 * Extends BaseView with a single no-argument callback, setBirthSuccess, carrying no data.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;

public interface SetBirthView extends BaseView {
    void setBirthSuccess();
}
