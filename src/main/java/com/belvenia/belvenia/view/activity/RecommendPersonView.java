/*
 * Declares no members of its own, so only BaseView's methods must be implemented.
 */
package com.belvenia.belvenia.view.activity;

import com.belvenia.belvenia.base.BaseView;

public interface RecommendPersonView extends BaseView {
}
