/*
 * Holds two parts: an orders list and one address block. Each OrdersBean carries shipping fee,
 * goods amount and amount strings and an items list. Each item holds num, a goods block with the
 * goods name, and a model block with a price, attribute values and images. The nested GoodsBean
 * and ModelBean exist only inside ItemsBean and are unrelated to the top-level goods beans.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

public class PreOrderBean extends BaseBean {

    private List<OrdersBean> orders;
    /**
     * One address for the whole bean rather than one per order; it stays null when not set.
     */
    private AddressBean address;

    public List<OrdersBean> getOrders() {
        return orders;
    }

    public void setOrders(List<OrdersBean> orders) {
        this.orders = orders;
    }

    public AddressBean getAddress() {
        return address;
    }

    public void setAddress(AddressBean address) {
        this.address = address;
    }

    public static class OrdersBean {
        private String shipping_fee;
        /**
         * goods_amount, shipping_fee and amount are separate strings; nothing here checks that
         * they add up, so a caller comparing, say, 20.00 plus 5.00 against 25.00 parses all three.
         */
        private String goods_amount;
        private String amount;
        private List<ItemsBean> items;

        public String getShipping_fee() {
            return shipping_fee;
        }

        public void setShipping_fee(String shipping_fee) {
            this.shipping_fee = shipping_fee;
        }

        public String getGoods_amount() {
            return goods_amount;
        }

        public void setGoods_amount(String goods_amount) {
            this.goods_amount = goods_amount;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public static class ItemsBean {
            /**
             * num is a String here, unlike the int num in the OrderBean and OrderDetailBean items,
             * so multiplying it by the model price means parsing both, for example 2 and 9.90
             * giving 19.80.
             */
            private String num;
            /**
             * Inside ItemsBean the simple name GoodsBean refers to the nested class below, which
             * shadows the top-level com.belvenia.belvenia.bean.GoodsBean; code here that wants the
             * top-level type must use its full name.
             */
            private GoodsBean goods;
            private ModelBean model;

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            public ModelBean getModel() {
                return model;
            }

            public void setModel(ModelBean model) {
                this.model = model;
            }

            public static class GoodsBean {
                private String goods_name;

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }
            }

            public static class ModelBean {
                private String price;
                /**
                 * Attributes come as separate AttrsBean entries, each holding one val, rather than
                 * the single attribute string other beans use, so any combined label has to be
                 * built by the caller.
                 */
                private List<AttrsBean> attrs;
                private List<String> imgs;

                public String getPrice() {
                    return price;
                }

                public void setPrice(String price) {
                    this.price = price;
                }

                public List<AttrsBean> getAttrs() {
                    return attrs;
                }

                public void setAttrs(List<AttrsBean> attrs) {
                    this.attrs = attrs;
                }

                public List<String> getImgs() {
                    return imgs;
                }

                public void setImgs(List<String> imgs) {
                    this.imgs = imgs;
                }

                public static class AttrsBean {
                    private String val;

                    public String getVal() {
                        return val;
                    }

                    public void setVal(String val) {
                        this.val = val;
                    }
                }
            }
        }
    }

    public static class AddressBean {
        private String id;
        /**
         * status is a String here, not an int as in the order beans, so any test of it is a string
         * comparison.
         */
        private String status;
        private String receiver;
        private String mobile;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getReceiver() {
            return receiver;
        }

        public void setReceiver(String receiver) {
            this.receiver = receiver;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
