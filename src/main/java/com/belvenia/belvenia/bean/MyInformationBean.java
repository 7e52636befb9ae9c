/*
 * Holds a flat user profile with no nested types or lists: avatar, nickname, username and mobile
 * strings, balance, income and total_performance strings, two level fields, referee fields, area
 * strings and a coefficient. Each getter returns what its setter stored, and fields left unset are
 * null for strings and 0 for ints.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;

public class MyInformationBean extends BaseBean {

    private String avatar;
    private String balance;
    private String income;
    /**
     * level is an int while user_level is a String; they are separate fields, nothing here derives
     * one from the other, and updating one leaves the other unchanged.
     */
    private int level;
    private String user_level;
    /**
     * refereeCode is camelCase while referee_id uses underscores; if this bean is filled by
     * field-name mapping as MsgNumBean is, each name must match its incoming key, so renaming one
     * for consistency would leave it null.
     */
    private String refereeCode;
    private String referee_id;
    private String nickname;
    private String username;
    private String mobile;
    /**
     * birthday and gender are ints, so an unset value reads as 0 rather than null, and callers
     * cannot tell a missing value from a real 0 through this class.
     */
    private int birthday;
    private int gender;
    private String p;
    private String c;
    private String r;
    private String dl_area;
    /**
     * Stored as a string, like coefficient, so any calculation combining the two must parse both
     * first.
     */
    private String total_performance;
    private String coefficient;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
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

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public int getBirthday() {
        return birthday;
    }

    public void setBirthday(int birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getP() {
        return p;
    }

    public void setP(String p) {
        this.p = p;
    }

    public String getC() {
        return c;
    }

    public void setC(String c) {
        this.c = c;
    }

    public String getR() {
        return r;
    }

    public void setR(String r) {
        this.r = r;
    }

    public String getDl_area() {
        return dl_area;
    }

    public void setDl_area(String dl_area) {
        this.dl_area = dl_area;
    }

    public String getTotal_performance() {
        return total_performance;
    }

    public void setTotal_performance(String total_performance) {
        this.total_performance = total_performance;
    }

    public String getCoefficient() {
        return coefficient;
    }

    public void setCoefficient(String coefficient) {
        this.coefficient = coefficient;
    }
}
