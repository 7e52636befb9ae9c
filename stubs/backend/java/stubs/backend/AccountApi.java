// Stand-in for the app's backend server, written from the app's callers (HttpInterfaces, presenters, activities); not the real server.
package stubs.backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.backend.Store.Region;
import stubs.backend.Store.User;

import static stubs.backend.Backend.fail;
import static stubs.backend.Backend.m;
import static stubs.backend.Backend.ok;
import static stubs.backend.Backend.okFlat;

/**
 * Sign-in, onboarding and the profile: SMS codes, code / WeChat / password login,
 * binding a phone, password reset, the referrer's invitation code, regions, the profile (GET and
 * POST v1/users), the agreement and logout. Response shapes follow UsersBean, BindPhoneBean,
 * MyInformationBean, CodeBean, AgreementBean and Province/City/AreaBean.
 */
class AccountApi {
    private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
    private static final TimeZone CHINA = TimeZone.getTimeZone("GMT+8");
    private final Backend b;
    private final Store s;

    AccountApi(Backend b, Store s) { this.b = b; this.s = s; }

    void register() {
        b.route("POST", "/v1/users/code", false, this::code);
        b.route("POST", "/v1/users/oauth", false, this::oauth);
        b.route("POST", "/v1/users/token", false, this::tokenLogin);
        b.route("POST", "/v1/users/loginp", false, this::loginPassword);
        b.route("POST", "/v1/users/forget", false, this::forget);
        b.route("POST", "/v1/users/bindapp", true, this::bindPhone);
        b.route("POST", "/v1/users/referee", true, this::referee);
        b.route("GET", "/v1/users", true, r -> okFlat("获取成功", profile(r.user)));
        b.route("POST", "/v1/users", true, this::updateProfile);
        b.route("POST", "/v1/users/agreement", false, this::agreement);
        b.route("POST", "/v1/users/logout", true, r -> { s.tokens.remove(r.token); return ok("已退出登录"); });
        b.route("GET", "/v1/region/province", false, r -> ok("获取成功", regionList(s.seed.regions)));
        b.route("GET", "/v1/region/city/{id}", false, r -> ok("获取成功", children(r.var("id"), 1, "省份不存在")));
        b.route("GET", "/v1/region/region/{id}", false, r -> ok("获取成功", children(r.var("id"), 2, "城市不存在")));
    }

    // ---- codes and logins ----

    private String mobile(Backend.Req r) {
        String mobile = r.need("mobile", "手机号不能为空");
        if (!MOBILE.matcher(mobile).matches()) throw fail("手机号格式不正确");
        return mobile;
    }

    /** POST v1/users/code (mobile): makes a 6-digit code for that mobile and "sends" it. */
    private Object code(Backend.Req r) {
        s.makeCode(mobile(r));
        return ok("验证码已发送");
    }

    /** POST v1/users/oauth: type 1 = SMS code (external_uid = mobile, token = code); 2/3/4/6 = third party (4 WeChat). */
    private Object oauth(Backend.Req r) {
        String type = r.need("type", "登录方式不能为空");
        if ("1".equals(type)) {
            String mobile = r.need("external_uid", "手机号不能为空");
            if (!MOBILE.matcher(mobile).matches()) throw fail("手机号格式不正确");
            s.useCode(mobile, r.str("token"));
            return login(byMobileOrNew(mobile, r.str("referee"), r.str("gender")));
        }
        if (!type.matches("[2346]")) throw fail("不支持的登录方式");
        String cid = r.str("clientId");                    // baselib Requester sends the push client id along
        String uid = r.need("external_uid", "授权信息不完整，请重新授权");
        String unionid = r.str("other") == null ? "" : r.str("other");
        User u = null;
        for (User x : s.users.values()) {
            if (type.equals(x.oauth_type) && (uid.equals(x.oauth_uid) || (!unionid.isEmpty() && unionid.equals(x.unionid)))) { u = x; break; }
        }
        if (u == null) {
            u = s.newUser();
            u.oauth_type = type; u.oauth_uid = uid; u.unionid = unionid;
            String name = r.str("external_name");
            u.nickname = name == null || name.trim().isEmpty() ? "用户" + u.id : name.trim();
            if (r.str("avatar") != null && !r.str("avatar").isEmpty()) u.avatar = r.str("avatar");
            applyNewUserExtras(u, r.str("referee"), r.str("gender"));
        }
        if (cid != null && !cid.trim().isEmpty()) u.push_cid = cid.trim();
        return login(u);
    }

    /** POST /v1/users/token (mobile, token = SMS code): checks the code and logs in, creating the user on first use. */
    private Object tokenLogin(Backend.Req r) {
        String mobile = mobile(r);
        s.useCode(mobile, r.str("token"));
        if (r.user != null && mobile.equals(r.user.mobile)) r.user.verified = Store.now();   // the SMS identity check before bank cards
        return login(byMobileOrNew(mobile, null, null));
    }

    /** POST /v1/users/loginp (mobile, password). */
    private Object loginPassword(Backend.Req r) {
        String mobile = mobile(r);
        String password = r.need("password", "密码不能为空");
        User u = s.userByMobile(mobile);
        if (u == null) throw fail("该手机号未注册，请使用验证码登录");
        if (u.password.isEmpty()) throw fail("该账号未设置密码，请使用验证码登录");
        if (!u.password.equals(password)) throw fail("密码错误");
        return login(u);
    }

    /** POST /v1/users/forget (mobile, token = code, password1, password2): sets a new login password. */
    private Object forget(Backend.Req r) {
        String mobile = mobile(r);
        String p1 = newPassword(r);
        User u = s.userByMobile(mobile);
        if (u == null) throw fail("该手机号未注册");
        s.useCode(mobile, r.str("token"));
        u.password = p1;
        return ok("密码设置成功");
    }

    /** POST /v1/users/bindapp (mobile, token = code, password1, password2): binds a phone and password to the logged-in (WeChat) account. */
    private Object bindPhone(Backend.Req r) {
        User u = r.user;
        String mobile = mobile(r);
        String p1 = newPassword(r);
        User other = s.userByMobile(mobile);
        if (other != null && other != u) throw fail("该手机号已绑定其他账号");
        if (!u.mobile.isEmpty() && !u.mobile.equals(mobile)) throw fail("该账号已绑定手机号");
        s.useCode(mobile, r.str("token"));
        u.mobile = mobile;
        u.password = p1;
        return okFlat("绑定成功", m(
                "avatar", u.avatar, "refereeCode", u.refereeCode, "referee_id", u.referee_id,
                "nickname", u.nickname, "mobile", u.mobile,
                "birthday", u.birthday == 0 ? "" : String.valueOf(u.birthday), "gender", u.gender));
    }

    private static String newPassword(Backend.Req r) {
        String p1 = r.need("password1", "请输入密码");
        String p2 = r.need("password2", "请再次输入密码");
        if (!p1.equals(p2)) throw fail("两次输入的密码不一致");
        if (p1.length() < 6 || p1.length() > 20) throw fail("密码长度应为6-20位");
        return p1;
    }

    private User byMobileOrNew(String mobile, String referee, String gender) {
        User u = s.userByMobile(mobile);
        if (u != null) return u;
        u = s.newUser();
        u.mobile = mobile;
        u.nickname = "用户" + mobile.substring(7);
        applyNewUserExtras(u, referee, gender);
        return u;
    }

    /** Optional fields of the oauth call for a new account: a referrer's code and a gender. */
    private void applyNewUserExtras(User u, String referee, String gender) {
        if (referee != null && !referee.trim().isEmpty()) {
            User ref = s.userByCode(referee.trim());
            if (ref != null && ref != u) u.referee_id = String.valueOf(ref.id);
        }
        if (gender == null) return;
        String g = gender.trim().toLowerCase();            // the app sends 1/0; WeChat's SDK gives 1 male / 2 female, or m / f, 男 / 女
        if (g.equals("1") || g.equals("m") || g.equals("男")) u.gender = 1;
        else if (g.equals("0") || g.equals("2") || g.equals("f") || g.equals("女")) u.gender = 0;
    }

    /** UsersBean: token + user. */
    private Object login(User u) {
        return okFlat("登录成功", m("token", s.newToken(u), "user", loginUser(u)));
    }

    /** UsersBean.User: every field text except id; ids "0" and birthday "" when not set. */
    static Map<String, Object> loginUser(User u) {
        return m("id", u.id, "avatar", u.avatar, "level", String.valueOf(u.level), "user_level", u.user_level,
                "refereeCode", u.refereeCode, "referee_id", u.referee_id, "nickname", u.nickname,
                "username", u.username, "balance", u.balance, "income", u.income, "mobile", u.mobile,
                "province", String.valueOf(u.province), "city", String.valueOf(u.city), "area", String.valueOf(u.area),
                "birthday", u.birthday == 0 ? "" : String.valueOf(u.birthday), "gender", String.valueOf(u.gender));
    }

    // ---- referrer, profile ----

    /** POST /v1/users/referee (referee = another user's referral code). */
    private Object referee(Backend.Req r) {
        User u = r.user;
        String code = r.need("referee", "邀请码不能为空");
        if (!u.referee_id.isEmpty()) throw fail("您已填写过邀请码");
        User ref = s.userByCode(code);
        if (ref == null) throw fail("邀请码不存在，请核对后重新输入");
        if (ref == u) throw fail("不能填写自己的邀请码");
        u.referee_id = String.valueOf(ref.id);
        return ok("邀请码填写成功");
    }

    /** MyInformationBean, flat: level/birthday/gender as numbers, p/c/r as region names. */
    Map<String, Object> profile(User u) {
        return m("id", u.id, "avatar", u.avatar, "balance", u.balance, "income", u.income, "level", u.level,
                "user_level", u.user_level, "refereeCode", u.refereeCode, "referee_id", u.referee_id,
                "nickname", u.nickname, "username", u.username, "mobile", u.mobile,
                "birthday", u.birthday, "gender", u.gender,
                "province", u.province, "city", u.city, "area", u.area,
                "p", s.regionName(u.province), "c", s.regionName(u.city), "r", s.regionName(u.area),
                "dl_area", u.dl_area, "total_performance", u.total_performance, "coefficient", u.coefficient);
    }

    /**
     * POST v1/users: any of username, gender, birthday, province+city+area, nickname, avatar,
     * push_cid. Everything is checked before anything is changed.
     */
    private Object updateProfile(Backend.Req r) {
        User u = r.user;
        String username = r.str("username"), nickname = r.str("nickname"), gender = r.str("gender");
        String birthday = r.str("birthday"), avatar = r.str("avatar"), cid = r.str("push_cid");
        String p = r.str("province"), c = r.str("city"), a = r.str("area");
        if (username == null && nickname == null && gender == null && birthday == null && avatar == null
                && cid == null && p == null && c == null && a == null) throw fail("没有要修改的资料");
        if (username != null && (username.trim().isEmpty() || username.trim().length() > 20)) throw fail("请填写正确的姓名");
        if (nickname != null && (nickname.trim().isEmpty() || nickname.trim().length() > 20)) throw fail("昵称应为1-20个字");
        if (gender != null && !gender.equals("0") && !gender.equals("1")) throw fail("请选择性别");
        if (avatar != null && avatar.trim().isEmpty()) throw fail("头像不能为空");
        long birth = birthday == null ? -1 : parseBirthday(birthday);
        int[] place = null;
        if (p != null || c != null || a != null) place = place(p, c, a);
        if (username != null) u.username = username.trim();
        if (nickname != null) u.nickname = nickname.trim();
        if (gender != null) u.gender = Integer.parseInt(gender);
        if (birth >= 0) u.birthday = birth;
        if (avatar != null) u.avatar = avatar.trim();
        if (cid != null) u.push_cid = cid;
        if (place != null) { u.province = place[0]; u.city = place[1]; u.area = place[2]; }
        return ok("修改成功");
    }

    /** Province, city and area ids that belong together; fails otherwise. */
    private int[] place(String p, String c, String a) {
        int[] ids = new int[3];
        String[] in = {p, c, a};
        for (int i = 0; i < 3; i++) {
            try { ids[i] = Integer.parseInt(in[i] == null ? "" : in[i].trim()); } catch (NumberFormatException e) { throw fail("请选择地址"); }
        }
        Region prov = s.regions.get(ids[0]);
        if (prov == null || s.parentOf.get(ids[0]) != 0) throw fail("请选择地址");
        if (!s.regions.containsKey(ids[1]) || s.parentOf.get(ids[1]) != ids[0]) throw fail("所选城市不属于该省份");
        if (!s.regions.containsKey(ids[2]) || s.parentOf.get(ids[2]) != ids[1]) throw fail("所选区县不属于该城市");
        return ids;
    }

    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D{1,2}(\\d{1,2})\\D{1,2}(\\d{1,2})\\D?");

    /** Unix seconds from "631152000", "1990-01-01", "1990/1/1", "1990.01.01" or "1990年1月1日" (China time). */
    static long parseBirthday(String text) {
        String t = text.trim();
        long secs;
        if (t.matches("-?\\d{1,11}")) secs = Long.parseLong(t);
        else {
            Matcher dm = DATE.matcher(t);
            if (!dm.matches()) throw fail("生日格式不正确");
            SimpleDateFormat f = new SimpleDateFormat("yyyy-M-d");
            f.setTimeZone(CHINA);
            f.setLenient(false);
            try {
                secs = f.parse(dm.group(1) + "-" + dm.group(2) + "-" + dm.group(3)).getTime() / 1000;
            } catch (ParseException e) {
                throw fail("生日格式不正确");
            }
        }
        if (secs * 1000 > System.currentTimeMillis()) throw fail("生日不能晚于今天");
        if (secs < -2208988800L) throw fail("生日格式不正确"); // before 1900
        return secs;
    }

    // ---- agreement, regions ----

    private Object agreement(Backend.Req r) {
        String id = r.str("id") == null ? "1" : r.str("id").trim();
        String content = s.seed.agreements.get(id);
        if (content == null) throw fail("协议不存在");
        return okFlat("获取成功", m("content", content));
    }

    /** The children of a region of the given depth (1 = province, 2 = city). */
    private Object children(String idText, int depth, String missing) {
        int id;
        try { id = Integer.parseInt(idText); } catch (NumberFormatException e) { throw fail(missing); }
        Region parent = s.regions.get(id);
        if (parent == null || depth(id) != depth || parent.children.isEmpty()) throw fail(missing);
        return regionList(parent.children);
    }

    private int depth(int id) {
        int d = 0;
        for (Integer x = id; x != null && x != 0; x = s.parentOf.get(x)) d++;
        return d;
    }

    private static List<Map<String, Object>> regionList(List<Region> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Region x : list) out.add(m("id", x.id, "region_name", x.name));
        return out;
    }
}
