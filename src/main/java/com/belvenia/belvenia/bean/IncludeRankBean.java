/*
 * Wraps a data list of rank rows, each DataBean holding a nickname, an avatar string and a
 * total_award string. total_award is text, not a number, so sorting or summing by it requires
 * parsing first, and the bean itself puts no order on the rows.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

public class IncludeRankBean extends BaseBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String nickname;
        private String avatar;
        private String total_award;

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

        public String getTotal_award() {
            return total_award;
        }

        public void setTotal_award(String total_award) {
            this.total_award = total_award;
        }
    }
}
