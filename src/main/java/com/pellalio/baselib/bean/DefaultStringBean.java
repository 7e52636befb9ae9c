/*
 * Data holder extending BaseBean with two string properties, mboile and data, read and written
 * through plain getters and setters.
 */
package com.pellalio.baselib.bean;

import com.pellalio.baselib.base.BaseBean;

public class DefaultStringBean extends BaseBean {

    private String mboile;
    private String data;

    public String getMboile() {
        return mboile;
    }

    public void setMboile(String mboile) {
        this.mboile = mboile;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
