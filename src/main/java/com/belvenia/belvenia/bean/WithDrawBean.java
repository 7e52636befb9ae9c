/*
 * Holds a list of withdrawal records as the server lists them, each with amount, service charge,
 * bank, card, status code and creation time.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

public class WithDrawBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * amount and service_charge are both strings, so a net figure needs both parsed; nothing
         * here computes it.
         */
        private String amount;
        private String service_charge;
        private String bank;
        /**
         * The card value is kept as the full string received; no masking happens in this class.
         */
        private String card;
        /**
         * status and created_at are ints that default to 0 when their keys are absent.
         */
        private int status;
        private int created_at;

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getService_charge() {
            return service_charge;
        }

        public void setService_charge(String service_charge) {
            this.service_charge = service_charge;
        }

        public String getBank() {
            return bank;
        }

        public void setBank(String bank) {
            this.bank = bank;
        }

        public String getCard() {
            return card;
        }

        public void setCard(String card) {
            this.card = card;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }
    }
}
