/*
 * Describes one goods item in detail. The root has a name, a goods name, content text, a price and
 * a list of detail image strings, plus a models list in which each ModelsBean keeps its own id,
 * price, stock, attribute string and images. Values are kept exactly as given; price and stock are
 * strings, so any arithmetic needs parsing by the caller.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

public class GoodsDetailsBean extends BaseBean {

    private String name;
    private String goods_name;
    private String content;
    private String price;
    private List<String> detail_imgs;
    /**
     * Each entry carries its own price and stock, so the root price and a model's price are
     * independent fields that nothing here keeps in step.
     */
    private List<ModelsBean> models;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public List<String> getDetail_imgs() {
        return detail_imgs;
    }

    public void setDetail_imgs(List<String> detail_imgs) {
        this.detail_imgs = detail_imgs;
    }

    public List<ModelsBean> getModels() {
        return models;
    }

    public void setModels(List<ModelsBean> models) {
        this.models = models;
    }

    public static class ModelsBean {
        private String id;
        private String price;
        private String stock;
        private String attr_str;
        /**
         * A per-model image list, separate from the root detail_imgs; either can be null when not
         * set.
         */
        private List<String> imgs;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getStock() {
            return stock;
        }

        public void setStock(String stock) {
            this.stock = stock;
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
