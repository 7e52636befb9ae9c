package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;
import java.util.List;

/**
 * Holds a list of article comments in data, each with a nickname, avatar, content and creation
 * time. It uses nickname where CommentBean uses username, and it has no image list.
 */
public class ArticleCommentBean extends BaseBean {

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
        private String content;
        /**
         * created_at is an int here, the same type as in ArticleBean and CommentBean.
         */
        private int created_at;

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

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getCreated_at() {
            return created_at;
        }

        public void setCreated_at(int created_at) {
            this.created_at = created_at;
        }
    }
}
