/*
 * Holds a list of banners in data, each carrying only an image String.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

public class BannerBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Null until set; the bean does not check whether it is empty.
         */
        private String image;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }
    }
}
