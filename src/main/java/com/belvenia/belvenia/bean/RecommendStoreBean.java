/*
 * Holds a list of user entries, each with an id, nickname, avatar, a total performance figure and
 * a registration time.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

public class RecommendStoreBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private int id;
        private String nickname;
        /**
         * The avatar is stored exactly as received; loading it into an image is left to the
         * caller.
         */
        private String avatar;
        /**
         * The performance figure is a string, not a number, so sorting or summing needs parsing
         * first.
         */
        private String total_performance;
        /**
         * reg_time is an int that defaults to 0 when the key is absent.
         */
        private int reg_time;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public String getTotal_performance() {
            return total_performance;
        }

        public void setTotal_performance(String total_performance) {
            this.total_performance = total_performance;
        }

        public int getReg_time() {
            return reg_time;
        }

        public void setReg_time(int reg_time) {
            this.reg_time = reg_time;
        }
    }
}
