/*
 * Holds a page of articles in data for WeShopAdapter, which shows each entry's title, created_at
 * and img.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

public class ArticleBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String title;
        /**
         * WeShopAdapter hides the picture when img is null or empty and loads it as is when it
         * starts with http. Otherwise it puts Constants.FRONTEND_HOST in front.
         */
        private String img;
        /**
         * An int here, passed to TimeUtil.getStrTimeLine for display; ArticleDetailBean keeps its
         * created_at as a String.
         */
        private int created_at;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }
    }
}
