/*
 * Holds a list of rows that pair an integer star count with a monthly award amount kept as a
 * string.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

public class RecordsBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Here star is an int, while StarRankBean keeps its star as a string, so the two are not
         * interchangeable.
         */
        private int star;
        private String month_award;

        public int getStar() {
            return star;
        }

        public void setStar(int star) {
            this.star = star;
        }

        public String getMonth_award() {
            return month_award;
        }

        public void setMonth_award(String month_award) {
            this.month_award = month_award;
        }
    }
}
