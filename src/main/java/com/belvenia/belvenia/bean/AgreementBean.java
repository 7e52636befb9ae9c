/*
 * Carries one agreement text in content, which stays null until set.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;

public class AgreementBean extends BaseBean {

    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
