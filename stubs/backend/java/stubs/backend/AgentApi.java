// Stand-in for the app's backend server, written from the app's callers (HttpInterfaces, presenters, activities); not the real server.
package stubs.backend;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.backend.Store.Application;
import stubs.backend.Store.GoodsModel;
import stubs.backend.Store.Line;
import stubs.backend.Store.Order;
import stubs.backend.Store.Package;
import stubs.backend.Store.User;

import static stubs.backend.Backend.fail;
import static stubs.backend.Backend.m;
import static stubs.backend.Backend.ok;
import static stubs.backend.Backend.okFlat;
import static stubs.backend.ShopApi.money;
import static stubs.backend.ShopApi.text;

/**
 * The agent programme, team, referral and rankings. An application goes: applicant
 * details with an SMS code (status 2) → agent type, which fixes the package amount (status 0) →
 * goods for that amount → ID and payment-voucher pictures → the package's delivery address, which
 * submits it (status 1, user level 1 "代理审核中") → approval by the stand-in reviewer
 * (Store.reviewDelay; status 3, level 3 区域代理 / 4 城市代理 for the region). Records, rankings
 * and the team come from the users' monthly performance (Store.addPerf). Shapes follow StatusBean,
 * CodeBean, MsgNumBean, JoinGoodBean, RecordsBean, RecordAreaBean, RecommendStoreBean,
 * ReOrderListBean, RecommendCodeBean (+ data), IncludeRankBean and StarRankBean.
 */
class AgentApi {
    static final int TYPE_CITY = 1, TYPE_AREA = 2, MAX_MONTHS = 12, RANK_SIZE = 50;
    private final Backend b;
    private final Store s;
    private final AddressApi addresses;

    AgentApi(Backend b, Store s) { this.b = b; this.s = s; this.addresses = new AddressApi(b, s); }

    void register() {
        b.route("GET", "/v1/users/status", true, r -> ok("获取成功", status(r.user)));
        b.route("POST", "/v1/users/applicants", true, this::applicant);
        b.route("POST", "/v1/users/confirma", true, r -> ok("获取成功", chooseType(r, null)));
        b.route("POST", "/v1/users/confirma-early", true, r -> ok("获取成功", chooseType(r, r.need("areaid", "请选择代理地区"))));
        b.route("GET", "/v1/goods/apply-goods", true, r -> ok("获取成功", packageGoods()));
        b.route("POST", "/v1/users/choose-goods", true, this::chooseGoods);
        b.route("POST", "/v1/users/confirmai", true, this::pictures);
        b.route("POST", "/v1/addresss", true, this::submit);
        b.route("GET", "/v1/users/records", true, r -> ok("获取成功", monthly(r.user, false)));
        b.route("GET", "/v1/users/record", true, r -> ok("获取成功", monthly(agent(r.user), true)));
        b.route("GET", "/v1/users/record-area", true, r -> okFlat("获取成功", area(agent(r.user))));
        b.route("GET", "/v1/user/recommend-record", true, r -> ok("获取成功", members(s.team(r.user, true))));
        b.route("GET", "/v1/user/recommendm", true, r -> ok("获取成功", members(s.team(r.user, false))));
        b.route("GET", "/v1/listm", true, r -> ok("获取成功", Backend.page(memberOrders(r), r)));
        b.route("POST", "/v1/users/qcode", true, this::qcode);
        b.route("GET", "/v1/users/ranka", true, r -> ok("获取成功", awardRank()));
        b.route("GET", "/v1/users/ranks", true, r -> ok("获取成功", starRank()));
        b.route("GET", "/v1/users/ranka-my", true, r -> ok("获取成功", position(awardRank(), r.user)));
        b.route("GET", "/v1/users/ranks-my", true, r -> ok("获取成功", position(starRank(), r.user)));
    }

    // ---- application ----

    private Application current(User u) {
        List<Application> list = s.applications.get(u.id);
        return list == null || list.isEmpty() ? null : list.get(0);
    }

    /** StatusBean: the latest application, or [] (MyFragment: status 0 → JoinBuyActivity with detail as the amount). */
    private List<Map<String, Object>> status(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        Application a = current(u);
        if (a != null) out.add(m("status", a.status, "detail", a.detail, "type", a.type, "region", s.regionName(a.region)));
        return out;
    }

    private static void mayApply(User u) {
        if (u.level == 1) throw fail("您的代理申请正在审核中，请耐心等待");
        if (u.level >= AddressApi.AGENT_LEVEL) throw fail("您已经是代理");
    }

    /** An unsubmitted application in one of the given states. */
    private Application open(User u, String missing, int... states) {
        Application a = current(u);
        if (a != null) for (int st : states) if (a.status == st) return a;
        throw fail(missing);
    }

    /** POST /v1/users/applicants (mobile, token = SMS code, username, idcard): starts (or restarts) an application. */
    private Object applicant(Backend.Req r) {
        User u = r.user;
        mayApply(u);
        String mobile = r.need("mobile", "请输入手机号"), name = r.need("username", "请输入申请人姓名"), idcard = r.need("idcard", "请输入身份证号码").toUpperCase();
        if (!mobile.matches("1[3-9]\\d{9}")) throw fail("手机号格式不正确");
        if (name.length() < 2 || name.length() > 20) throw fail("请输入正确的姓名");
        if (!WalletApi.idCardOk(idcard)) throw fail("身份证号码不正确");
        s.useCode(mobile, r.str("token"));
        Application a = new Application();
        a.mobile = mobile; a.username = name; a.idcard = idcard; a.created = Store.now();
        Application old = current(u);
        if (old != null && old.status != 3) s.applications.get(u.id).remove(old);
        s.applications.computeIfAbsent(u.id, k -> new ArrayList<>()).add(0, a);
        return ok("申请人信息已提交");
    }

    private int depth(int region) {
        int d = 0;
        for (Integer x = region; x != null && x != 0; x = s.parentOf.get(x)) d++;
        return s.regions.containsKey(region) ? d : 0;
    }

    /**
     * POST /v1/users/confirma (type 1 city / 2 area) or /v1/users/confirma-early (+ areaid): fixes the
     * agent type and region (areaid, else the profile's city / district) and answers the package
     * amount; a region that already has an agent of that level is refused.
     */
    private String chooseType(Backend.Req r, String areaId) {
        User u = r.user;
        mayApply(u);
        Application a = open(u, "请先填写申请人信息", 2, 0);
        int type;
        try { type = Integer.parseInt(r.need("type", "请选择代理类型")); } catch (NumberFormatException e) { throw fail("请选择代理类型"); }
        Package p = s.seed2.agent_packages.get(String.valueOf(type));
        if (p == null) throw fail("请选择代理类型");
        int region;
        if (areaId != null) {
            try { region = Integer.parseInt(areaId); } catch (NumberFormatException e) { region = 0; }
        } else region = a.type == type && a.region != 0 ? a.region : type == TYPE_CITY ? u.city : u.area;
        if (region == 0 && areaId == null) throw fail("请先在个人资料中选择所在地区");
        if (depth(region) != (type == TYPE_CITY ? 2 : 3)) throw fail(type == TYPE_CITY ? "请选择代理城市" : "请选择代理区县");
        for (User x : s.users.values()) if (x != u && x.dl_region == region) throw fail(s.regionName(region) + "已有代理，请选择其他地区");
        for (Map.Entry<Integer, List<Application>> e : s.applications.entrySet()) {
            for (Application x : e.getValue()) if (x != a && x.status == 1 && x.region == region) throw fail(s.regionName(region) + "已有代理申请正在审核");
        }
        if (a.type != type || a.region != region) a.goods.clear();
        a.type = type; a.region = region; a.detail = p.amount; a.status = 0;
        return p.amount;
    }

    /** JoinGoodBean: the mall goods models in stock that a package can be made of. */
    private List<Map<String, Object>> packageGoods() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Store.Goods g : s.seed.goods) {
            if (g.category != Store.MALL) continue;
            for (GoodsModel gm : g.models) {
                if (gm.stock <= 0) continue;
                out.add(m("goods_model_id", gm.id, "goods_id", g.id, "goods_name", g.name, "goods_img", gm.imgs.isEmpty() ? g.imgs.get(0) : gm.imgs.get(0),
                        "price", gm.price, "attr", gm.attr_str, "stock", gm.stock));
            }
        }
        return out;
    }

    /** POST /v1/users/choose-goods (goods_model_id "a,b", goods_num "2,1"): at least the package amount. */
    private Object chooseGoods(Backend.Req r) {
        Application a = open(r.user, "请先选择代理类型", 0);
        String[] ids = r.need("goods_model_id", "请选择产品").split(","), nums = r.need("goods_num", "请选择产品数量").split(",");
        if (ids.length != nums.length) throw fail("产品和数量不匹配");
        List<Line> lines = new ArrayList<>();
        BigDecimal total = BigDecimal.ZERO;
        for (int i = 0; i < ids.length; i++) {
            GoodsModel gm = s.models.get(ids[i].trim());
            if (gm == null || gm.goods.category != Store.MALL) throw fail("所选产品不存在或已下架");
            int n;
            try { n = Integer.parseInt(nums[i].trim()); } catch (NumberFormatException e) { throw fail("产品数量不正确"); }
            if (n < 1) throw fail("产品数量不正确");
            ShopApi.checkStock(gm, n);
            lines.add(new Line(gm.id, n));
            total = total.add(money(gm.price).multiply(BigDecimal.valueOf(n)));
        }
        BigDecimal need = money(a.detail);
        if (total.compareTo(need) < 0) throw fail("所选产品金额不足，还需选择" + text(need.subtract(total)) + "元的产品");
        a.goods = lines;
        return ok("产品已选择");
    }

    /** POST /v1/users/confirmai (img = payment voucher, idcard = ID photo): paths of files uploaded to this server. */
    private Object pictures(Backend.Req r) {
        Application a = open(r.user, "请先选择代理类型", 0);
        if (a.goods.isEmpty()) throw fail("请先选择产品");
        String voucher = r.need("img", "请上传付款凭证"), id = r.need("idcard", "请上传身份证照片");
        if (!s.uploads.containsKey(voucher) || !s.uploads.containsKey(id)) throw fail("图片不存在，请重新上传");
        a.img = voucher; a.idcard_img = id;
        return ok("资料已提交");
    }

    /** POST /v1/addresss (address form, dft): the package's delivery address (added to the address book); submits the application. */
    private Object submit(Backend.Req r) {
        User u = r.user;
        Application a = open(u, "请先选择代理类型", 0);
        if (a.goods.isEmpty()) throw fail("请先选择产品");
        if (a.img.isEmpty() || a.idcard_img.isEmpty()) throw fail("请先上传身份证照片和付款凭证");
        for (Line l : a.goods) ShopApi.checkStock(s.models.get(l.modelId), l.num);
        Store.Address addr = addresses.add(r, false);
        for (Line l : a.goods) s.models.get(l.modelId).stock -= l.num;
        a.address_id = addr.id; a.status = 1; a.submitted = Store.now();
        u.level = 1; u.user_level = "代理审核中";
        s.message(u.id, "代理申请已提交", "您申请的" + s.regionName(a.region) + s.seed2.agent_packages.get(String.valueOf(a.type)).name + "已提交，我们会尽快审核。", a.submitted);
        return ok("申请已提交，请等待审核");
    }

    // ---- records ----

    private User agent(User u) {
        if (u.dl_region == 0) throw fail("您还不是区域代理或城市代理");
        return u;
    }

    /** RecordsBean: one row per month, this month first, back to the month of registration (at most 12). */
    private List<Map<String, Object>> monthly(User u, boolean areaRecords) {
        List<Map<String, Object>> out = new ArrayList<>();
        long now = Store.now();
        String first = Store.month(u.reg_time, 0);
        for (int i = 0; i < MAX_MONTHS; i++) {
            String mon = Store.month(now, -i);
            if (i > 0 && mon.compareTo(first) < 0) break;
            BigDecimal perf = Store.get(u.perf, mon), area = Store.get(u.areaPerf, mon);
            out.add(m("month", mon, "star", Store.star(perf), "performance", text(areaRecords ? area : perf),
                    "month_award", text(areaRecords ? Store.areaAward(area) : Store.award(perf))));
        }
        return out;
    }

    /** RecordAreaBean: the region's performance and the agent's area award, in total and this month. */
    private Map<String, Object> area(User u) {
        BigDecimal total = BigDecimal.ZERO, award = BigDecimal.ZERO;
        for (BigDecimal v : u.areaPerf.values()) { total = total.add(v); award = award.add(Store.areaAward(v)); }
        BigDecimal month = Store.get(u.areaPerf, Store.month(Store.now(), 0));
        return m("dl_area", u.dl_area, "total_areap", text(total), "total_areaa", text(award), "areap", text(month), "area_award", text(Store.areaAward(month)));
    }

    // ---- team ----

    /** RecommendStoreBean.DataBean. */
    private List<Map<String, Object>> members(List<User> team) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (User x : team) out.add(m("id", x.id, "nickname", x.nickname, "avatar", x.avatar, "level", x.level, "user_level", x.user_level,
                "total_performance", x.total_performance, "reg_time", (int) x.reg_time));
        return out;
    }

    /** GET /v1/listm (num, page, userid): a team member's orders, newest first (ReOrderListBean). */
    private List<Map<String, Object>> memberOrders(Backend.Req r) {
        User member;
        try { member = s.users.get(Integer.parseInt(r.need("userid", "请选择团队成员"))); } catch (NumberFormatException e) { member = null; }
        if (member == null || !s.team(r.user, true).contains(member)) throw fail("该用户不是您的团队成员");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.orders.size() - 1; i >= 0; i--) {
            Order o = s.orders.get(i);
            if (o.user_id != member.id) continue;
            int pieces = 0;
            for (Line l : o.lines) pieces += l.num;
            String name = s.models.get(o.lines.get(0).modelId).goods.name + (o.lines.size() > 1 ? "等" + pieces + "件商品" : "");
            out.add(m("id", o.id, "sn", o.sn, "goods_name", name, "amount", o.amount, "status", o.status, "category_id", o.category, "created_at", (int) o.created));
        }
        out.sort((x, y) -> Integer.compare((Integer) y.get("created_at"), (Integer) x.get("created_at")));
        return out;
    }

    /** POST /v1/users/qcode (refereeCode = own code): data = a URL on this server serving that code's QR picture. */
    private Object qcode(Backend.Req r) {
        String code = r.need("refereeCode", "邀请码不能为空");
        if (!code.equalsIgnoreCase(r.user.refereeCode)) throw fail("只能生成自己邀请码的二维码");
        return okFlat("获取成功", m("data", "http://" + r.host + "/qr/" + r.user.refereeCode + ".png", "refereeCode", r.user.refereeCode));
    }

    // ---- rankings ----

    /** IncludeRankBean: everything awarded (monthly star awards + area awards), highest first; users with nothing are not ranked. */
    private List<Map<String, Object>> awardRank() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : s.users.values()) {
            BigDecimal t = s.totalAward(u);
            if (t.signum() > 0) out.add(m("user_id", u.id, "nickname", u.nickname, "avatar", u.avatar, "total_award", text(t)));
        }
        out.sort((x, y) -> money((String) y.get("total_award")).compareTo(money((String) x.get("total_award"))));
        return top(out);
    }

    /** StarRankBean: this month's performance and star, highest first; users without performance are not ranked. */
    private List<Map<String, Object>> starRank() {
        String mon = Store.month(Store.now(), 0);
        List<Map<String, Object>> out = new ArrayList<>();
        for (User u : s.users.values()) {
            BigDecimal p = Store.get(u.perf, mon);
            if (p.signum() > 0) out.add(m("user_id", u.id, "nickname", u.nickname, "avatar", u.avatar, "month_performance", text(p), "star", String.valueOf(Store.star(p))));
        }
        out.sort((x, y) -> money((String) y.get("month_performance")).compareTo(money((String) x.get("month_performance"))));
        return top(out);
    }

    private static List<Map<String, Object>> top(List<Map<String, Object>> ranked) {
        for (int i = 0; i < ranked.size(); i++) ranked.get(i).put("rank", i + 1);
        return ranked.size() > RANK_SIZE ? new ArrayList<>(ranked.subList(0, RANK_SIZE)) : ranked;
    }

    /** MsgNumBean.data: the 1-based place, or "" when not on the list. */
    private static String position(List<Map<String, Object>> ranked, User u) {
        for (Map<String, Object> x : ranked) if ((Integer) x.get("user_id") == u.id) return String.valueOf(x.get("rank"));
        return "";
    }
}
