/*
 * Extends BaseView with one no-argument method that passes no data.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;

public interface InvitationCodeView extends BaseView {
    void referee();
}
