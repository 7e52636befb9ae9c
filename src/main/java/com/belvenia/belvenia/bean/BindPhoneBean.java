/*
 * Holds one user's profile values directly on the bean rather than under a data field; all of them
 * are Strings except gender.
 */
package com.belvenia.belvenia.bean;

import com.pellalio.baselib.base.BaseBean;

public class BindPhoneBean extends BaseBean {

    private String avatar;
    /**
     * refereeCode is camelCase while referee_id uses an underscore; they are separate fields with
     * no link in this class.
     */
    private String refereeCode;
    private String referee_id;
    private String nickname;
    private String mobile;
    /**
     * birthday is kept as a String, and no format is checked here.
     */
    private String birthday;
    /**
     * gender is an int that reads 0 when never set; the bean gives its values no meaning.
     */
    private int gender;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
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

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }
}
