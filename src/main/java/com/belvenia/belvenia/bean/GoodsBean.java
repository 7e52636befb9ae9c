/*
 * Holds a list of goods entries as a field tree. The root carries a data list, and each DataBean
 * entry keeps an id, two name strings, a price, a virtual price and two lists of image strings.
 * Every getter returns the stored reference and every setter replaces it, so nothing is copied or
 * validated, and a field never set stays null.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

public class GoodsBean extends BaseBean {

    /**
     * Stays null until setData runs, so callers check it before iterating; the list handed back is
     * the same object stored here, and changes to it show in this bean.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String goods_name;
        private String price;
        private String virtual_price;
        private List<String> imgs;
        private List<String> detail_imgs;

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

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVirtual_price() {
            return virtual_price;
        }

        public void setVirtual_price(String virtual_price) {
            this.virtual_price = virtual_price;
        }

        public List<String> getImgs() {
            return imgs;
        }

        public void setImgs(List<String> imgs) {
            this.imgs = imgs;
        }

        public List<String> getDetail_imgs() {
            return detail_imgs;
        }

        public void setDetail_imgs(List<String> detail_imgs) {
            this.detail_imgs = detail_imgs;
        }
    }
}
