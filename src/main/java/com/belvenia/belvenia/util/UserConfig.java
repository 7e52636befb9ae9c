/*
 * Keeps the user's profile, token, address and account figures in one private SharedPreferences
 * file named UserConfig, exposed as static getter and setter pairs. init must run before any
 * accessor, since every method reads the static sp field and throws NullPointerException while it
 * is null. Each setter opens its own editor and calls apply, which updates memory at once and
 * writes to disk in the background. Getters return an empty string or 0 for a key that was never
 * written.
 */
package com.belvenia.belvenia.util;

import android.content.Context;
import android.content.SharedPreferences;

public class UserConfig {
    /**
     * Set only by init, whose null check means later calls with another context keep the first
     * preferences object.
     */
    private static SharedPreferences sp;
    /**
     * Created once in init but not used by the setters below, which each call sp.edit(); changes
     * made through this editor are stored only when the caller commits or applies it.
     */
    public static SharedPreferences.Editor editor;
    public static final String IMAGE = "http://image-host.example";

    public static void init(Context context) {
        if (sp == null) {
            sp = context.getSharedPreferences("UserConfig", Context.MODE_PRIVATE);
            editor = sp.edit();
        }
    }

    /**
     * These constants are the stored key names; changing one orphans any value already saved under
     * the old name.
     */
    public static final String SP_USER_LEVEL = "user_level";
    public static final String SP_ID = "id";

    public static String getSpUserLevel() {
        // The empty-string default means a missing key and a stored empty value look the same to
        // callers.
        return sp.getString(SP_USER_LEVEL, "");
    }

    public static void setSpUserLevel(String spUserLevel) {
        // apply reports no failure, but any later read in the same process sees the new value
        // immediately.
        sp.edit().putString(SP_USER_LEVEL, spUserLevel).apply();
    }

    public static void setRequestToken(String token) {
        sp.edit().putString(SP_REQUEST_TOKEN, token).apply();
    }

    public static String getRequestToken() {
        return sp.getString(SP_REQUEST_TOKEN, "");
    }
    public static void setSpPerformance(String performance) {
        sp.edit().putString(SP_PERFORMANCE, performance).apply();
    }
    public static String getPerformance() {
        return sp.getString(SP_PERFORMANCE, "");
    }
    public static void setDl(String dl) {
        sp.edit().putString(DL, dl).apply();
    }
    public static String getDl() {
        return sp.getString(DL, "");
    }

    public static void setUserMobile(String mobile) {
        sp.edit().putString(SP_MOBILE, mobile).apply();
    }

    public static String getUserMobile() {
        return sp.getString(SP_MOBILE, "");
    }

    public static void setUserBirth(String birth) {
        sp.edit().putString(SP_BIRTH, birth).apply();
    }

    public static String getUserBirth() {
        return sp.getString(SP_BIRTH, "");
    }

    // stored under its own key so it does not clash with the birth string
    public static void setUserSex(int sex) {
        sp.edit().putInt("sex", sex).apply();
    }

    public static int getUserSex() {
        // Returns 0 when the value was never set, which cannot be told apart from a stored 0.
        return sp.getInt("sex", 0);
    }
    public static void setProvince(String province) {
        // Province, city and area use inline literal keys rather than constants, so any other
        // reader must spell exactly the same strings.
        sp.edit().putString("province", province).apply();
    }

    public static String getProvince() {
        return sp.getString("province", "");
    }
    public static void setCity(String city) {
        sp.edit().putString("city", city).apply();
    }

    public static String getCity() {
        return sp.getString("city", "");
    }
    public static void setArea(String area) {
        sp.edit().putString("area", area).apply();
    }

    public static String getArea() {
        return sp.getString("area", "");
    }

    public static void setNickName(String name) {
        sp.edit().putString(SP_NAME, name).apply();
    }

    public static String getNickName() {
        return sp.getString(SP_NAME, "");
    }

    public static void setAvatar(String avatar) {
        sp.edit().putString(SP_AVATAR, avatar).apply();
    }

    public static String getAvatar() {
        return sp.getString(SP_AVATAR, "");
    }

    /**
     * Referee id and referee code live under separate keys, referee_id and referee, and each
     * setter writes only its own key.
     */
    public static void setRefereeID(String referee) {
        sp.edit().putString(SP_REFEREE_ID, referee).apply();
    }
    public static String getRefereeID() {
        return sp.getString(SP_REFEREE_ID, "");
    }

    public static void setRefereeCode(String referee) {
        sp.edit().putString(SP_REFEREE, referee).apply();
    }
    public static String getRefereeCode() {
        return sp.getString(SP_REFEREE, "");
    }

    /**
     * SP_LEVEL ("level") and SP_USER_LEVEL ("user_level") are different keys, so setLevel and
     * setSpUserLevel never overwrite each other.
     */
    public static void setLevel(String level) {
        sp.edit().putString(SP_LEVEL, level).apply();
    }

    public static String getLevel() {
        return sp.getString(SP_LEVEL, "");
    }
    public static void setSign(int sign) {
        // Integers are stored with putInt; reading the same key through getString would throw
        // ClassCastException.
        sp.edit().putInt(SIGN, sign).apply();
    }

    public static int getSign() {
        return sp.getInt(SIGN, 0);
    }
    public static void setAddKind(int kind) {
        sp.edit().putInt(ADD_KIND, kind).apply();
    }
    public static int getAddKind() {
        return sp.getInt(ADD_KIND, 0);
    }

    public static void setAddName(String name) {
        sp.edit().putString(ADD_NAME, name).apply();
    }
    public static String getAddName() {
        return sp.getString(ADD_NAME, "");
    }

    /**
     * The address fields are independent keys, so updating one leaves the other two unchanged; a
     * caller replacing a whole address must set all three.
     */
    public static void setAddRess(String address) {
        sp.edit().putString(ADD_RESS, address).apply();
    }
    public static String getAddRess() {
        return sp.getString(ADD_RESS, "");
    }
    public static void setAddNum(String mobile) {
        sp.edit().putString(ADD_NUM, mobile).apply();
    }
    public static String getAddNum() {
        return sp.getString(ADD_NUM, "");
    }
    public static String getSpId() {
        return sp.getString(SP_ID, "");
    }
    public static void setSpId(String spId) {
        sp.edit().putString(SP_ID, spId).apply();
    }
    /**
     * Balance and income are stored as strings, so callers must parse them before doing
     * arithmetic, and the stored text is returned unchanged.
     */
    public static void setSpBalance(String balance) {
        sp.edit().putString(SP_BALANCE, balance).apply();
    }

    public static String getSpBalance() {
        return sp.getString(SP_BALANCE, "");
    }
    public static void setSpIncome(String income) {
        sp.edit().putString(SP_INCOME, income).apply();
    }
    public static String getSpIncome() {
        return sp.getString(SP_INCOME, "");
    }
    public static void setJoinType(int joinType) {
        sp.edit().putInt(JOIN_TYPE, joinType).apply();
    }
    public static int getJoinType() {
        return sp.getInt(JOIN_TYPE, 0);
    }
    public static void setJoinMoney(String joinMoney) {
        sp.edit().putString(JOIN_MONEY, joinMoney).apply();
    }
    public static String getJoinMoney() {
        return sp.getString(JOIN_MONEY, "");
    }
    public static final String SIGN = "sign";
    public static final String ADD_KIND = "add_kind";
    public static final String ADD_NAME = "add_name";
    public static final String ADD_RESS = "add_ress";
    public static final String ADD_NUM = "add_num";
    public static final String DL = "dl";
    public static final String SP_REQUEST_TOKEN = "request_token";
    public static final String SP_LEVEL = "level";
    public static final String SP_REFEREE = "referee";
    public static final String SP_REFEREE_ID = "referee_id";
    //用户头像
    public static final String SP_AVATAR = "avatar";
    // 用户姓名
    public static final String SP_NAME = "name";
    // 手机号
    public static final String SP_MOBILE = "mobile";
    // 余额
    public static final String SP_BALANCE = "balance";
    // 累计收益
    public static final String SP_INCOME = "income";
    public static final String JOIN_MONEY = "join_money";
    public static final String JOIN_TYPE = "join_type";

    public static final String SP_PERFORMANCE = "performance";
    // 用户生日
    public static final String SP_BIRTH = "birth";
}
