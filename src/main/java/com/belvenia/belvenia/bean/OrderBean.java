/*
 * Models orders three levels deep. The root data list holds DataBean groups, each with an id, an
 * amount string and an orders list. Every OrdersBean has its own id, int status, order_type and
 * category_id, a serial sn and an items list, and every ItemsBean gives a goods name, a model
 * attribute string, an int num and images. Walking from root to item needs a null check at each
 * list, since any of them stays null when not set.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

public class OrderBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * A group carries the same id, amount and orders fields that OrderDetailBean keeps at its
     * root, but the two nested OrdersBean types differ and are not interchangeable.
     */
    public static class DataBean {
        private String id;
        /**
         * One amount per group rather than per order; nothing here totals the orders' items to
         * check it.
         */
        private String amount;
        private List<OrdersBean> orders;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<OrdersBean> getOrders() {
            return orders;
        }

        public void setOrders(List<OrdersBean> orders) {
            this.orders = orders;
        }

        public static class OrdersBean {
            private String id;
            /**
             * status, order_type and category_id are ints that default to 0, so a 0 read back may
             * mean unset, and this class gives no meaning to their values.
             */
            private int status;
            private int order_type;
            private int category_id;
            private String sn;
            private List<ItemsBean> items;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public int getOrder_type() {
                return order_type;
            }

            public void setOrder_type(int order_type) {
                this.order_type = order_type;
            }

            public int getCategory_id() {
                return category_id;
            }

            public void setCategory_id(int category_id) {
                this.category_id = category_id;
            }

            public String getSn() {
                return sn;
            }

            public void setSn(String sn) {
                this.sn = sn;
            }

            public List<ItemsBean> getItems() {
                return items;
            }

            public void setItems(List<ItemsBean> items) {
                this.items = items;
            }

            public static class ItemsBean {
                private String goods_name;
                private String goods_model_attr_str;
                /**
                 * num is an int here, unlike PayGoodsBean and PreOrderBean, where num is a String.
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
}
