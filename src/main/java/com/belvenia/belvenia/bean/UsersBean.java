/*
 * Holds a token string and a User object at the top level of the response, with no data wrapper
 * like most beans here use. User gathers the account's profile, referral, money and location
 * fields, mostly as strings. The two are separate fields, so either can be null on its own.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;

public class UsersBean extends BaseBean {

    /**
     * The token is kept as the raw string; this class stores it nowhere else, so saving it for
     * later requests is the caller's job.
     */
    private String token;
    private User user;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public static class User {
        /**
         * id is the only int in User; every other field is a string and is null when its key is
         * absent.
         */
        private int id;
        private String avatar;
        /**
         * level and user_level are two separate keys, each mapped on its own; neither is derived
         * from the other.
         */
        private String level;
        private String user_level;
        /**
         * refereeCode uses camelCase while referee_id uses an underscore, and each must match its
         * JSON key exactly for Gson's default naming to fill it.
         */
        private String refereeCode;
        private String referee_id;
        private String nickname;
        /**
         * balance and income are strings, so any arithmetic or comparison needs parsing first,
         * with null handled.
         */
        private String balance;
        private String income;
        private String mobile;
        private String province;
        private String city;
        private String area;
        /**
         * birthday and gender are plain strings; no date parsing or value checks happen here.
         */
        private String birthday;
        private String gender;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public String getUser_level() {
            return user_level;
        }

        public void setUser_level(String user_level) {
            this.user_level = user_level;
        }

        public String getRefereeCode() {
            return refereeCode;
        }

        public void setRefereeCode(String refereeCode) {
            this.refereeCode = refereeCode;
        }

        public String getReferee_id() {
            return referee_id;
        }

        public void setReferee_id(String referee_id) {
            this.referee_id = referee_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getBalance() {
            return balance;
        }

        public void setBalance(String balance) {
            this.balance = balance;
        }

        public String getIncome() {
            return income;
        }

        public void setIncome(String income) {
            this.income = income;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getArea() {
            return area;
        }

        public void setArea(String area) {
            this.area = area;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getGender() {
            return gender;
        }

        public void setGender(String gender) {
            this.gender = gender;
        }
    }
}
