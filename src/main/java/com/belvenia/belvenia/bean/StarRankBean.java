/*
 * Holds a ranking list whose entries carry a nickname, avatar, monthly performance figure and star
 * value, all kept as strings.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

public class StarRankBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * Entries stay in the order the server sends them; nothing here sorts them, so any rank
         * shown follows list position.
         */
        private String nickname;
        private String avatar;
        private String month_performance;
        /**
         * star is a string here, unlike the int in RecordsBean, so numeric comparison needs
         * Integer.parseInt or similar first.
         */
        private String star;

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getMonth_performance() {
            return month_performance;
        }

        public void setMonth_performance(String month_performance) {
            this.month_performance = month_performance;
        }

        public String getStar() {
            return star;
        }

        public void setStar(String star) {
            this.star = star;
        }
    }
}
