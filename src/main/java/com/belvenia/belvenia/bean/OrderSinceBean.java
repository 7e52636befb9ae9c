/*
 * Holds a data list of order rows. Each DataBean puts buyer name, mobile and address, amount,
 * ex_money, an int time and status, an express_detail block and an items list into one record,
 * with no nested OrdersBean level. The express block nests result and list down to rows of remark
 * and datetime, and each item gives a goods name, a model attribute string, a price string, an int
 * num and images. Lists and nested blocks stay null when not set, and getters return the stored
 * references.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

public class OrderSinceBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Unlike OrderBean, each row here is one order with its buyer fields inline, so there is no
     * group id or per-group amount to collect rows under.
     */
    public static class DataBean {
        private String id;
        private String sn;
        private String buyer_name;
        private String buyer_mobile;
        private String buyer_addr;
        private String amount;
        /**
         * A second money string beside amount; the class sets no relation between the two, so any
         * total that includes it is the caller's sum after parsing.
         */
        private String ex_money;
        /**
         * time and status are ints that default to 0, so a row with status 0 cannot be told apart
         * from one whose status was never set.
         */
        private int time;
        private int status;
        /**
         * Reach the rows through getExpress_detail, getResult and getList, checking each for null.
         */
        private ExpressDetailBean express_detail;
        private List<ItemsBean> items;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getBuyer_name() {
            return buyer_name;
        }

        public void setBuyer_name(String buyer_name) {
            this.buyer_name = buyer_name;
        }

        public String getBuyer_mobile() {
            return buyer_mobile;
        }

        public void setBuyer_mobile(String buyer_mobile) {
            this.buyer_mobile = buyer_mobile;
        }

        public String getBuyer_addr() {
            return buyer_addr;
        }

        public void setBuyer_addr(String buyer_addr) {
            this.buyer_addr = buyer_addr;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getEx_money() {
            return ex_money;
        }

        public void setEx_money(String ex_money) {
            this.ex_money = ex_money;
        }

        public int getTime() {
            return time;
        }

        public void setTime(int time) {
            this.time = time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public ExpressDetailBean getExpress_detail() {
            return express_detail;
        }

        public void setExpress_detail(ExpressDetailBean express_detail) {
            this.express_detail = express_detail;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        /**
         * Same shape as OrderDetailBean.OrdersBean.ExpressDetailBean but a separate nested type,
         * so the two cannot be assigned to each other even though code reading them looks alike.
         */
        public static class ExpressDetailBean {
            private ResultBean result;

            public ResultBean getResult() {
                return result;
            }

            public void setResult(ResultBean result) {
                this.result = result;
            }

            public static class ResultBean {
                private List<ListBean> list;

                public List<ListBean> getList() {
                    return list;
                }

                public void setList(List<ListBean> list) {
                    this.list = list;
                }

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
        }

        /**
         * Matches OrderDetailBean's ItemsBean except that it has no goods_id, so items here cannot
         * be linked back to a goods entry through this class.
         */
        public static class ItemsBean {
            private String goods_name;
            private String goods_model_attr_str;
            private String goods_price;
            /**
             * goods_price is a string and num an int; a caller needing price times quantity, for
             * example 4.00 with num 3 giving 12.00, parses the price first.
             */
            private int num;
            private List<String> imgs;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_model_attr_str() {
                return goods_model_attr_str;
            }

            public void setGoods_model_attr_str(String goods_model_attr_str) {
                this.goods_model_attr_str = goods_model_attr_str;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public void setGoods_price(String goods_price) {
                this.goods_price = goods_price;
            }

            public int getNum() {
                return num;
            }

            public void setNum(int num) {
                this.num = num;
            }

            public List<String> getImgs() {
                return imgs;
            }

            public void setImgs(List<String> imgs) {
                this.imgs = imgs;
            }
        }
    }
}
