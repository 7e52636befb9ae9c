/*
 * Extends BaseView with a single no-argument logoutSuccess callback and nothing more.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;

public interface SettingView extends BaseView {
    void logoutSuccess();
}
