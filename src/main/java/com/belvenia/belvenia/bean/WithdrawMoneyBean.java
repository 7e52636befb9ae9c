/*
 * Holds a single object in data, not a list: an amount and a service charge, both strings.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;

public class WithdrawMoneyBean extends BaseBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String amount;
        /**
         * serviceCharge is camelCase here, while WithDrawBean uses service_charge, so the two
         * beans bind different JSON keys.
         */
        private String serviceCharge;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getServiceCharge() {
            return serviceCharge;
        }

        public void setServiceCharge(String serviceCharge) {
            this.serviceCharge = serviceCharge;
        }
    }
}
