/*
 * Holds the cart as a list in data. Each entry nests a GoodsBean and a ModelBean, so a row's name,
 * price, attributes and pictures come from two inner objects, alongside the entry's own id and
 * num.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

public class CartBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        /**
         * num is an int that defaults to 0, and nothing here bounds it.
         */
        private int num;
        /**
         * goods and model stay null until set, so a reader must check both before calling their
         * getters.
         */
        private GoodsBean goods;
        private ModelBean model;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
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

        /**
         * Keeps the goods' own id and name. Its String id is a separate value from the entry's id.
         */
        public static class GoodsBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class ModelBean {
            /**
             * price is a String, so totals over entries need parsing; the bean does no arithmetic.
             */
            private String price;
            private String attr_str;
            /**
             * imgs is null until set and may be empty, so taking the first picture needs a null
             * and size check.
             */
            private List<String> imgs;

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getAttr_str() {
                return attr_str;
            }

            public void setAttr_str(String attr_str) {
                this.attr_str = attr_str;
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
