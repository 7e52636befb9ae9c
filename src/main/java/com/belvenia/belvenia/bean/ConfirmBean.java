/*
 * Holds one int in data, which reads 0 when the value was never set.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;

public class ConfirmBean extends BaseBean {

    private int data;

    public int getData() {
        return data;
    }

    public void setData(int data) {
        this.data = data;
    }
}
