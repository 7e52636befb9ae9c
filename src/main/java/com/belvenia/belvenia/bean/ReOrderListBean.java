/*
 * Holds a list of order rows, each with sn, goods name, amount, status code, category id and a
 * creation time, all as the server sends them.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

public class ReOrderListBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String sn;
        private String goods_name;
        /**
         * The amount arrives as a string and is kept unparsed, so any formatting or arithmetic
         * falls to the caller.
         */
        private String amount;
        /**
         * Status codes pass through as plain integers; this class defines no meaning for them.
         */
        private int status;
        private int category_id;
        /**
         * The creation time is an int, and a missing key leaves it at 0.
         */
        private int created_at;

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCategory_id() {
            return category_id;
        }

        public void setCategory_id(int category_id) {
            this.category_id = category_id;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }
    }
}
