/*
 * Maps a response with two top-level objects instead of a data wrapper: result, carrying no,
 * company and a list of remark-and-datetime entries, and order, carrying sn.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

/** Express (logistics) query result. */
public class TransferBean extends BaseBean {

    /**
     * Either object is null when its key is missing, so reading getResult().getList() needs a null
     * check at each level.
     */
    private ResultBean result;
    private OrderBean order;

    public ResultBean getResult() {
        return result;
    }

    public void setResult(ResultBean result) {
        this.result = result;
    }

    public OrderBean getOrder() {
        return order;
    }

    public void setOrder(OrderBean order) {
        this.order = order;
    }

    public static class ResultBean {
        private String no;
        private String company;
        /**
         * Entries keep the server's order; this class does not sort them by datetime.
         */
        private List<ListBean> list;

        public String getNo() {
            return no;
        }

        public void setNo(String no) {
            this.no = no;
        }

        public String getCompany() {
            return company;
        }

        public void setCompany(String company) {
            this.company = company;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Each entry pairs remark text with a datetime kept as a string, unlike the int created_at
         * fields elsewhere, so no time parsing happens here.
         */
        public static class ListBean {
            private String remark;
            private String datetime;

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getDatetime() {
                return datetime;
            }

            public void setDatetime(String datetime) {
                this.datetime = datetime;
            }
        }
    }

    public static class OrderBean {
        private String sn;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }
    }
}
