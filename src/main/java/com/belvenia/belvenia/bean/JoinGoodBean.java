/*
 * Wraps a data list of goods-model rows; each DataBean identifies its row by goods_model_id and
 * carries a goods name, a single image string, a price and an attr string.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

public class JoinGoodBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * The only identifier in the row; there is no separate goods id, so anything keyed by
         * goods item has to come from elsewhere.
         */
        private String goods_model_id;
        private String goods_name;
        /**
         * One image string, whereas the other goods beans hold a list of images.
         */
        private String goods_img;
        private String price;
        private String attr;

        public String getGoods_model_id() {
            return goods_model_id;
        }

        public void setGoods_model_id(String goods_model_id) {
            this.goods_model_id = goods_model_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_img() {
            return goods_img;
        }

        public void setGoods_img(String goods_img) {
            this.goods_img = goods_img;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getAttr() {
            return attr;
        }

        public void setAttr(String attr) {
            this.attr = attr;
        }
    }
}
