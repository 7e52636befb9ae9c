/*
 * Holds a list of transfer records, each with a money amount, transfer_user, transfer_account and
 * a creation time; it is a separate type from TransferBean, which carries result and order instead
 * of a data list.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

/** Transfer history list. */
public class TransfreBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The amount is a string, so totals need parsing, and a missing key leaves it null.
         */
        private String money;
        private String transfer_user;
        private String transfer_account;
        /**
         * created_at is an int that falls back to 0 when absent; turning it into a date is left to
         * callers.
         */
        private int created_at;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getTransfer_user() {
            return transfer_user;
        }

        public void setTransfer_user(String transfer_user) {
            this.transfer_user = transfer_user;
        }

        public String getTransfer_account() {
            return transfer_account;
        }

        public void setTransfer_account(String transfer_account) {
            this.transfer_account = transfer_account;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }
    }
}
