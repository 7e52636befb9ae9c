/*
 * Holds one url String directly on the bean; it is null until set.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;

public class FileBean extends BaseBean {

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
