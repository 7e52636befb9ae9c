/*
 * A flat holder of four string figures read directly from the top level of the response, not from
 * a nested data object like most beans here.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;

public class RecordAreaBean extends BaseBean {

    /**
     * All four values are strings, so a missing key yields null rather than 0, and callers must
     * guard before display or parsing.
     */
    private String total_areap;
    private String total_areaa;
    private String areap;
    private String area_award;

    public String getTotal_areap() {
        return total_areap;
    }

    public void setTotal_areap(String total_areap) {
        this.total_areap = total_areap;
    }

    public String getTotal_areaa() {
        return total_areaa;
    }

    public void setTotal_areaa(String total_areaa) {
        this.total_areaa = total_areaa;
    }

    public String getAreap() {
        return areap;
    }

    public void setAreap(String areap) {
        this.areap = areap;
    }

    public String getArea_award() {
        return area_award;
    }

    public void setArea_award(String area_award) {
        this.area_award = area_award;
    }
}
