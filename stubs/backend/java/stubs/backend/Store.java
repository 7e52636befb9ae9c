// Stand-in for the app's backend server, written from the app's callers (HttpInterfaces, presenters, activities); not the real server.
package stubs.backend;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

import static stubs.backend.Backend.fail;

/**
 * All state of the stand-in, in memory: the catalogue read from seed.json (regions, goods,
 * banners, comments, agreements, articles) and what the calls change (users, tokens, SMS codes,
 * carts, pre-orders, orders, addresses, money and points logs, bank cards, payments, agent
 * applications, uploads). Callers hold the Store's lock (Backend does, per request). Times are
 * unix seconds; seed records give "ago" (seconds before start) instead.
 */
class Store {
    // ---- records; field names are the seed.json keys ----
    static class User {
        int id;
        String mobile = "", password = "", pay_password = "";
        String nickname = "", username = "", avatar = "";
        String refereeCode = "", referee_id = "";        // referee_id: the referrer's user id as text, "" = none yet
        int level;                                       // 0 = ordinary member
        String user_level = "普通会员";
        String balance = "0.00", income = "0", total_performance = "0.00", coefficient = "0", dl_area = "";
        int dl_region;                                   // an agent's region id (area or city), 0 = none
        int gender = 1;                                  // 1 男, 0 女
        long birthday;                                   // unix seconds, 0 = not set
        int province, city, area;                        // region ids, 0 = not set
        String oauth_type = "", oauth_uid = "", unionid = "", push_cid = "";
        int reg_days_ago;                                // seed: registered this many days before start
        List<String> months_performance = new ArrayList<>(), months_area = new ArrayList<>(); // seed: [this month, last month, ...]
        transient long reg_time, verified;               // verified: last SMS identity check (bank cards)
        transient int pay_wrong;                         // wrong payment passwords in a row
        transient Map<String, BigDecimal> perf = new HashMap<>(), areaPerf = new HashMap<>(); // by month "yyyy-MM"
    }
    static class Region { int id; String name; List<Region> children = new ArrayList<>(); }
    static class Attr { String name; String val; }
    static class GoodsModel {
        String id, attr_str, price; int stock;
        List<Attr> attrs = new ArrayList<>(); List<String> imgs = new ArrayList<>();
        transient Goods goods;
    }
    static class Goods {
        String id; int category;                         // category 2 = mall (cash), 1 = points mall
        String name, goods_name, price, virtual_price, content;
        List<String> imgs = new ArrayList<>(), detail_imgs = new ArrayList<>();
        List<GoodsModel> models = new ArrayList<>();
    }
    static class Banner { int id; String image; String url = ""; }
    static class Comment { String goods_id, username, avatar, content; int created_at; List<String> imgs = new ArrayList<>(); }
    static class Message { int id, user_id, created_at; String title, content; boolean read; }
    static class Shipping { String fee = "10.00", free_over = "99.00"; }
    static class Seed {
        Map<String, String> agreements = new LinkedHashMap<>();
        List<User> users = new ArrayList<>();
        List<Region> regions = new ArrayList<>();
        List<Banner> banners = new ArrayList<>(), score_banners = new ArrayList<>();
        List<Goods> goods = new ArrayList<>();
        List<Comment> comments = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        Shipping shipping = new Shipping();
    }
    static class CartItem { String id, modelId; int userId, num; }
    /** One line of a pre-order or order: a goods model, a quantity and (in an order) the unit price paid. */
    static class Line { String modelId; int num; String price; Line(String modelId, int num) { this.modelId = modelId; this.num = num; } }
    /** The order being confirmed (GET /v1/preorder); at most one per user, the newest wins. */
    static class PreOrder {
        int userId, category; List<Line> lines = new ArrayList<>(); List<String> cartItemIds = new ArrayList<>(); String inviteId = "";
        String addressId = "", pickupId = "";            // mail address or pickup point; a new pre-order gets the default address
    }
    /**
     * One order; its trade (trade_id) holds just this order. status: 0 wait pay, 1 cancelled, 2 wait
     * send, 3 wait receive, 4 received (done; commented marks a review), 6 wait pickup, 7 picked up,
     * 8 pickup shipping. order_type 0 mail, 1 self pickup. For points orders (category 1) amount
     * and goods_amount are points and shipping_fee is yuan paid from the balance.
     */
    static class Order {
        String id, trade_id, sn = ""; int user_id, status, category, order_type;
        List<Line> lines = new ArrayList<>();
        String address_id = "", pickup_id = "", pay_type = "";   // pay_type: balance, points, wx, zfb
        long ago;                                                // seed only
        String goods_amount = "0.00", shipping_fee = "0.00", amount = "0.00", message = "";
        String buyer_name = "", buyer_mobile = "", buyer_addr = ""; int region;
        long created, paid, shipped, arrived, received, cancelled, reminded;
        String express_no = ""; boolean commented;
    }
    /**
     * An agent application (GET /v1/users/status): status 2 = applicant details given, no agent type
     * yet; 0 = type chosen, package to pick and pay (detail = package amount); 1 = submitted, under
     * review; 3 = approved.
     */
    static class Application {
        int status = 2; String detail = ""; int type, region; String mobile = "", username = "", idcard = "", img = "", idcard_img = "", address_id = "";
        List<Line> goods = new ArrayList<>(); long created, submitted, approved;
    }
    static class Package { String name, amount; int level; }
    /** A delivery address (pickup = false) or an operation-centre address that serves as a pickup point (pickup = true). */
    static class Address { String id; int user_id, province, city, region, dft; String receiver = "", mobile = "", address = ""; boolean pickup; }
    /** A line of the balance log (money in yuan) or the points log (money in points); balance = the total after it. */
    static class Log { int id, user_id; String money, balance, type, remark = ""; long created, ago; }
    static class Transfer { int id, from, to; String money; long created, ago; }
    /** status 0 under review, 1 paid out, 2 rejected (WithDrawDetailsAdapter). */
    static class Withdrawal { int id, user_id, bank_id, status; String amount, fee, bank = "", card = ""; long created, ago; }
    static class BankCard { int id, user_id; String mobile = "", name = "", bank = "", devbank = "", idcard = "", card = ""; }
    /** A balance top-up; paid only when its payment is confirmed (POST /pay/notify). */
    static class Recharge { String id; int user_id; String amount; long created, paid; }
    /** One outside payment (WeChat Pay / Alipay) of an order or a recharge; no = out_trade_no = prepayid. */
    static class Payment { String no, kind, target, amount, channel; int user_id; long created, paid; }
    static class Article { int id, views; String title, img = "", summary = "", content = "", author = "贝维尼亚商学院"; long created, ago; }
    static class ArticleComment { int id, article_id, user_id; String content; long created, ago; }
    static class Suggestion { int user_id; String text; long created; }
    static class Code { final String code; final long expires; int tries; boolean used; Code(String code, long expires) { this.code = code; this.expires = expires; } }

    static class Seed2 {                          // the seed.json parts read into live state
        List<Address> addresses = new ArrayList<>(), pickup_points = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
        List<Log> balance_logs = new ArrayList<>(), points_logs = new ArrayList<>();
        List<Transfer> transfers = new ArrayList<>();
        List<Withdrawal> withdrawals = new ArrayList<>();
        List<BankCard> bank_cards = new ArrayList<>();
        List<Article> articles = new ArrayList<>();
        List<ArticleComment> article_comments = new ArrayList<>();
        List<String> recharge_amounts = new ArrayList<>();
        Map<String, Package> agent_packages = new LinkedHashMap<>();
    }

    static final long CODE_TTL_MS = 5 * 60 * 1000;
    static final int CODE_TRIES = 5;
    private static final String CODE_CHARS = "ABCDEFGHJKLMNPQRSTUVWXYZ23456789";
    private final SecureRandom random = new SecureRandom();
    private final String seedText;

    Seed seed;                                   // catalogue (read-only after load)
    final Map<Integer, User> users = new LinkedHashMap<>();
    final Map<String, Integer> tokens = new HashMap<>();
    final Map<String, Code> codes = new HashMap<>();
    final Map<String, String> lastCodes = new HashMap<>();
    final Map<Integer, List<CartItem>> carts = new HashMap<>();
    final Map<Integer, PreOrder> preorders = new HashMap<>();
    final List<Order> orders = new ArrayList<>();
    final Map<Integer, List<Application>> applications = new HashMap<>();
    final List<Message> messages = new ArrayList<>();
    final Map<String, Backend.Upload> uploads = new HashMap<>();
    final Map<String, GoodsModel> models = new HashMap<>();
    final Map<Integer, Region> regions = new HashMap<>();  // every level, by id
    final Map<Integer, Integer> parentOf = new HashMap<>();
    int nextUserId, nextCartId, nextUpload;

    Seed2 seed2;                                 // seed parts that become live state
    final List<Address> addresses = new ArrayList<>();
    final List<Log> balanceLogs = new ArrayList<>(), pointsLogs = new ArrayList<>();
    final List<Transfer> transfers = new ArrayList<>();
    final List<Withdrawal> withdrawals = new ArrayList<>();
    final List<BankCard> bankCards = new ArrayList<>();
    final Map<String, Recharge> recharges = new LinkedHashMap<>();
    final Map<String, Payment> payments = new LinkedHashMap<>();
    final List<Article> articles = new ArrayList<>();
    final List<ArticleComment> articleComments = new ArrayList<>();
    final List<Suggestion> suggestions = new ArrayList<>();
    int nextAddress, nextOrder, nextLog, nextMisc, nextMessage;
    /** Seconds after payment at which the stand-in seller ships (-1 = only when reminded); -Dbelvenia.shipDelay. */
    long shipDelay = Long.getLong("belvenia.shipDelay", 86400L);
    /** Seconds after submission at which the stand-in reviewer approves an agent application (-1 = never); -Dbelvenia.reviewDelay. */
    long reviewDelay = Long.getLong("belvenia.reviewDelay", 3600L);

    private Store(String seedText) { this.seedText = seedText; reset(); }

    static Store fromFile(String path) {
        try {
            return new Store(new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new IllegalStateException("cannot read seed file " + Paths.get(path).toAbsolutePath(), e);
        }
    }

    /** Back to the seed state. */
    void reset() {
        seed = Backend.GSON.fromJson(seedText, Seed.class);
        seed2 = Backend.GSON.fromJson(seedText, Seed2.class);
        users.clear(); tokens.clear(); codes.clear(); lastCodes.clear(); carts.clear(); preorders.clear();
        orders.clear(); applications.clear(); messages.clear(); uploads.clear(); models.clear(); regions.clear(); parentOf.clear();
        addresses.clear(); balanceLogs.clear(); pointsLogs.clear(); transfers.clear(); withdrawals.clear(); bankCards.clear();
        recharges.clear(); payments.clear(); articles.clear(); articleComments.clear(); suggestions.clear();
        nextUserId = 1; nextCartId = 1; nextUpload = 1; nextAddress = 1; nextOrder = 9001; nextLog = 1; nextMisc = 1; nextMessage = 1;
        long now = now();
        for (User u : seed.users) {
            users.put(u.id, u); nextUserId = Math.max(nextUserId, u.id + 1);
            u.reg_time = now - u.reg_days_ago * 86400L;
            for (int i = 0; i < u.months_performance.size(); i++) u.perf.put(month(now, -i), ShopApi.money(u.months_performance.get(i)));
            for (int i = 0; i < u.months_area.size(); i++) u.areaPerf.put(month(now, -i), ShopApi.money(u.months_area.get(i)));
        }
        for (Goods g : seed.goods) for (GoodsModel gm : g.models) { gm.goods = g; models.put(gm.id, gm); }
        indexRegions(seed.regions, 0);
        messages.addAll(seed.messages);
        for (Message m : messages) nextMessage = Math.max(nextMessage, m.id + 1);
        for (Address a : seed2.pickup_points) a.pickup = true;
        addresses.addAll(seed2.addresses); addresses.addAll(seed2.pickup_points);
        for (Address a : addresses) nextAddress = Math.max(nextAddress, Integer.parseInt(a.id) + 1);
        for (Order o : seed2.orders) seedOrder(o, now);
        for (Log l : seed2.balance_logs) { l.id = nextLog++; l.created = now - l.ago; balanceLogs.add(l); }
        for (Log l : seed2.points_logs) { l.id = nextLog++; l.created = now - l.ago; pointsLogs.add(l); }
        for (Transfer t : seed2.transfers) { t.id = nextMisc++; t.created = now - t.ago; transfers.add(t); }
        for (Withdrawal w : seed2.withdrawals) { w.id = nextMisc++; w.created = now - w.ago; withdrawals.add(w); }
        for (BankCard c : seed2.bank_cards) { bankCards.add(c); nextMisc = Math.max(nextMisc, c.id + 1); }
        for (Article a : seed2.articles) { a.created = now - a.ago; articles.add(a); }
        for (ArticleComment c : seed2.article_comments) { c.id = nextMisc++; c.created = now - c.ago; articleComments.add(c); }
    }

    /** A seed order: prices, address snapshot and the times its status implies. */
    private void seedOrder(Order o, long now) {
        o.created = now - o.ago;
        if (o.trade_id == null) o.trade_id = "T" + o.id;
        o.order_type = o.pickup_id.isEmpty() ? 0 : 1;
        for (Line l : o.lines) l.price = models.get(l.modelId).price;
        price(o);
        snapshot(o, o.order_type == 1 ? address(o.pickup_id) : address(o.address_id));
        o.sn = sn(o);
        if (o.status != 0 && o.status != 1) o.paid = o.created + 60;
        if (o.status == 1) o.cancelled = Math.min(now, o.created + 1800);
        if (o.status == 3 || o.status == 4) o.shipped = o.paid + 3600;
        if (o.status == 4) o.received = Math.min(now, o.shipped + 2 * 86400);
        if (o.status >= 6) o.shipped = o.paid;
        if (o.status == 6 || o.status == 7) o.arrived = Math.min(now, o.shipped + 3600);
        if (o.status == 7) o.received = Math.min(now, o.arrived + 1800);
        if (o.shipped > 0) o.express_no = "BV" + (7000000000L + Long.parseLong(o.id));
        orders.add(o);
        nextOrder = Math.max(nextOrder, Integer.parseInt(o.id) + 1);
    }

    // ---- orders ----

    static final int MALL = 2, POINTS = 1;

    /** goods_amount, shipping_fee and amount from the lines' prices: pickup orders ship free, mall orders from shipping.free_over. */
    void price(Order o) {
        BigDecimal goods = BigDecimal.ZERO;
        for (Line l : o.lines) goods = goods.add(ShopApi.money(l.price).multiply(BigDecimal.valueOf(l.num)));
        BigDecimal fee = shippingFee(o.category, o.order_type, goods);
        o.goods_amount = o.category == POINTS ? goods.setScale(0, RoundingMode.UP).toPlainString() : ShopApi.text(goods);   // points are whole
        o.shipping_fee = ShopApi.text(fee);
        o.amount = o.category == POINTS ? o.goods_amount : ShopApi.text(goods.add(fee));
    }

    BigDecimal shippingFee(int category, int orderType, BigDecimal goodsAmount) {
        if (orderType == 1) return BigDecimal.ZERO;
        if (category == MALL && goodsAmount.compareTo(ShopApi.money(seed.shipping.free_over)) >= 0) return BigDecimal.ZERO;
        return ShopApi.money(seed.shipping.fee);
    }

    /** Copies the receiver, phone, address line and region of a delivery address or pickup point into the order. */
    void snapshot(Order o, Address a) {
        o.buyer_name = a.receiver; o.buyer_mobile = a.mobile; o.buyer_addr = addressLine(a); o.region = a.region;
        if (a.pickup) o.pickup_id = a.id; else o.address_id = a.id;
    }

    String addressLine(Address a) { return regionName(a.province) + regionName(a.city) + regionName(a.region) + " " + a.address; }

    String sn(Order o) {
        SimpleDateFormat f = new SimpleDateFormat("yyyyMMdd");
        f.setTimeZone(CHINA);
        return "BV" + f.format(new Date(o.created * 1000)) + o.id;
    }

    Order orderById(String id) { for (Order o : orders) if (o.id.equals(id)) return o; return null; }
    Order orderByTrade(String tradeId) { for (Order o : orders) if (o.trade_id.equals(tradeId)) return o; return null; }
    /** By trade id ("T9001") or order id ("9001"): the app passes either, depending on the screen. */
    Order orderByAny(String id) { Order o = id == null ? null : orderByTrade(id); return o != null ? o : id == null ? null : orderById(id); }
    static long points(User u) { return ShopApi.money(u.income).setScale(0, RoundingMode.DOWN).longValue(); }

    /**
     * The stand-in seller and reviewer, run before every request: paid mail orders ship, and pickup
     * orders reach the pickup point, shipDelay seconds after payment (or at once when reminded, see
     * {@link #ship}); submitted agent applications are approved reviewDelay seconds after submission.
     */
    void advance() {
        long now = now();
        if (shipDelay >= 0) for (Order o : orders) {
            if (o.status == 2 && o.paid + shipDelay <= now) ship(o, o.paid + shipDelay);
            else if (o.status == 8 && o.shipped + shipDelay <= now) ship(o, o.shipped + shipDelay);
        }
        if (reviewDelay >= 0) for (Map.Entry<Integer, List<Application>> e : applications.entrySet()) {
            for (Application a : e.getValue()) if (a.status == 1 && a.submitted + reviewDelay <= now) approve(users.get(e.getKey()), a, a.submitted + reviewDelay);
        }
    }

    /** One step of the seller: a paid mail order (2) ships (3); a pickup order on its way (8) reaches the pickup point (6). */
    void ship(Order o, long at) {
        if (o.status == 2) {
            o.status = 3; o.shipped = at; o.express_no = "BV" + (7000000000L + Long.parseLong(o.id));
            message(o.user_id, "发货通知", "您的订单" + o.sn + "已发货，快递单号" + o.express_no + "。", at);
        } else if (o.status == 8) {
            o.status = 6; o.arrived = at;
            message(o.user_id, "自提通知", "您的订单" + o.sn + "已到达自提点，请凭订单号到店自提。", at);
        }
    }

    /** Approves an application: the user becomes the package's agent level for the application's region. */
    void approve(User u, Application a, long at) {
        Package p = seed2.agent_packages.get(String.valueOf(a.type));
        a.status = 3; a.approved = at;
        u.level = p.level; u.user_level = p.name; u.dl_region = a.region; u.dl_area = regionName(a.region);
        message(u.id, "代理审核通过", "恭喜您成为" + u.dl_area + p.name + "，代理资格已生效。", at);
    }

    /** The order a pre-order would become (not stored): priced lines, the chosen address or pickup point, fees. */
    Order draft(PreOrder po) {
        Order o = new Order();
        o.user_id = po.userId; o.category = po.category;
        for (Line l : po.lines) { Line x = new Line(l.modelId, l.num); x.price = models.get(l.modelId).price; o.lines.add(x); }
        Address a = preorderAddress(po);
        o.order_type = a != null && a.pickup ? 1 : 0;
        price(o);
        if (a != null) snapshot(o, a);
        return o;
    }

    /** The pre-order's pickup point or delivery address, if it still exists. */
    Address preorderAddress(PreOrder po) {
        Address a = address(po.pickupId.isEmpty() ? po.addressId : po.pickupId);
        if (a == null || (!a.pickup && a.user_id != po.userId)) return null;
        return a;
    }

    /** Turns the user's pre-order into an unpaid order: checks the address and stock, takes the stock, removes those cart lines. */
    Order placeOrder(User u, String message) {
        PreOrder po = preorders.get(u.id);
        if (po == null) throw fail("没有待确认的订单，请重新下单");
        if (preorderAddress(po) == null) throw fail("请选择收货地址或自提点");
        String msg = message == null ? "" : message.trim();
        if (msg.length() > 100) throw fail("买家留言不能超过100个字");
        for (Line l : po.lines) ShopApi.checkStock(models.get(l.modelId), l.num);
        Order o = draft(po);
        for (Line l : o.lines) models.get(l.modelId).stock -= l.num;
        o.id = String.valueOf(nextOrder++); o.trade_id = "T" + o.id; o.created = now(); o.sn = sn(o); o.message = msg;
        orders.add(o);
        cart(u.id).removeIf(ci -> po.cartItemIds.contains(ci.id));
        preorders.remove(u.id);
        return o;
    }

    /** An unpaid order is paid: it waits to ship (mail) or to reach the pickup point; a mall order counts as performance. */
    void markPaid(Order o, String payType) {
        o.status = o.order_type == 1 ? 8 : 2; o.paid = now(); o.pay_type = payType;
        if (o.order_type == 1) { o.shipped = o.paid; o.express_no = "BV" + (7000000000L + Long.parseLong(o.id)); }
        message(o.user_id, "支付成功", "您的订单" + o.sn + "已支付成功，" + (o.order_type == 1 ? "商品将送至自提点。" : "商家将尽快发货。"), o.paid);
        if (o.category == MALL) addPerf(users.get(o.user_id), ShopApi.money(o.amount), o.paid, o.region);
    }

    void cancel(Order o) {
        o.status = 1; o.cancelled = now();
        for (Line l : o.lines) { GoodsModel gm = models.get(l.modelId); if (gm != null) gm.stock += l.num; }
    }

    /** Receipt (mail) or pickup confirmed; a mall order earns one point per whole yuan. */
    void receive(Order o) {
        o.status = o.order_type == 1 ? 7 : 4; o.received = now();
        if (o.category == MALL) {
            long pts = ShopApi.money(o.amount).setScale(0, RoundingMode.DOWN).longValue();
            if (pts > 0) addPoints(users.get(o.user_id), pts, "order", "订单" + o.sn + "确认收货赠送积分");
        }
    }

    // ---- team, performance, awards ----

    User referrer(User u) {
        try { return users.get(Integer.parseInt(u.referee_id)); } catch (NumberFormatException e) { return null; }
    }

    /** The users this user referred (direct), or the whole downline (all levels), oldest first. */
    List<User> team(User u, boolean wholeDownline) {
        List<User> out = new ArrayList<>();
        for (User x : users.values()) if (x != u && String.valueOf(u.id).equals(x.referee_id)) out.add(x);
        if (wholeDownline) for (int i = 0; i < out.size(); i++) for (User x : users.values()) if (!out.contains(x) && x != u && String.valueOf(out.get(i).id).equals(x.referee_id)) out.add(x);
        return out;
    }

    /** A paid mall order counts for the buyer's referrer (month and total) and for every agent whose region holds the order's region. */
    void addPerf(User buyer, BigDecimal amount, long at, int region) {
        String mon = month(at, 0);
        User ref = referrer(buyer);
        if (ref != null) { ref.perf.merge(mon, amount, BigDecimal::add); ref.total_performance = ShopApi.text(ShopApi.money(ref.total_performance).add(amount)); }
        for (User ag : users.values()) if (ag.dl_region != 0 && within(region, ag.dl_region)) ag.areaPerf.merge(mon, amount, BigDecimal::add);
    }

    boolean within(int region, int ancestor) {
        for (Integer x = region; x != null && x != 0; x = parentOf.get(x)) if (x == ancestor) return true;
        return false;
    }

    /** Star 0..5 from a month's performance (yuan) and the award rate of each star. */
    static final int[] STAR_AT = {1000, 3000, 6000, 10000, 20000};
    static final String[] STAR_RATE = {"0", "0.03", "0.05", "0.08", "0.10", "0.12"};
    static final BigDecimal AREA_RATE = new BigDecimal("0.02");

    static int star(BigDecimal perf) { int n = 0; for (int t : STAR_AT) if (perf.compareTo(BigDecimal.valueOf(t)) >= 0) n++; return n; }
    static BigDecimal award(BigDecimal perf) { return perf.multiply(new BigDecimal(STAR_RATE[star(perf)])).setScale(2, RoundingMode.HALF_UP); }
    static BigDecimal areaAward(BigDecimal perf) { return perf.multiply(AREA_RATE).setScale(2, RoundingMode.HALF_UP); }
    static BigDecimal get(Map<String, BigDecimal> byMonth, String month) { BigDecimal v = byMonth.get(month); return v == null ? BigDecimal.ZERO : v; }

    /** Everything a user has been awarded: monthly star awards plus area awards. */
    BigDecimal totalAward(User u) {
        BigDecimal t = BigDecimal.ZERO;
        for (BigDecimal v : u.perf.values()) t = t.add(award(v));
        for (BigDecimal v : u.areaPerf.values()) t = t.add(areaAward(v));
        return t;
    }

    void message(int userId, String title, String content, long at) {
        Message m = new Message();
        m.id = nextMessage++; m.user_id = userId; m.title = title; m.content = content; m.created_at = (int) at;
        messages.add(m);
    }

    // ---- addresses ----

    Address address(String id) { for (Address a : addresses) if (a.id.equals(id)) return a; return null; }

    Address defaultAddress(int userId) {
        Address first = null;
        for (Address a : addresses) {
            if (a.user_id != userId || a.pickup) continue;
            if (a.dft == 1) return a;
            if (first == null) first = a;
        }
        return first;
    }

    // ---- money and points ----

    /** Changes the balance and writes the balance log; delta may be negative. */
    void addBalance(User u, BigDecimal delta, String type, String remark) {
        u.balance = ShopApi.text(ShopApi.money(u.balance).add(delta));
        Log l = new Log();
        l.id = nextLog++; l.user_id = u.id; l.money = signed(delta, true); l.balance = u.balance; l.type = type; l.remark = remark; l.created = now();
        balanceLogs.add(l);
    }

    /** Changes the points (User.income, whole points) and writes the points log. */
    void addPoints(User u, long delta, String type, String remark) {
        long now = ShopApi.money(u.income).setScale(0, RoundingMode.DOWN).longValue() + delta;
        u.income = String.valueOf(now);
        Log l = new Log();
        l.id = nextLog++; l.user_id = u.id; l.money = signed(BigDecimal.valueOf(delta), false); l.balance = u.income; l.type = type; l.remark = remark; l.created = now();
        pointsLogs.add(l);
    }

    static String signed(BigDecimal v, boolean money) {
        String t = money ? ShopApi.text(v) : v.setScale(0, RoundingMode.DOWN).toPlainString();
        return v.signum() >= 0 ? "+" + t : t;
    }

    // ---- time ----

    static final TimeZone CHINA = TimeZone.getTimeZone("GMT+8");

    static long now() { return System.currentTimeMillis() / 1000; }

    /** "yyyy-MM" of the month `offset` months from the one holding `at` (China time). */
    static String month(long at, int offset) {
        java.util.Calendar c = java.util.Calendar.getInstance(CHINA);
        c.setTimeInMillis(at * 1000);
        c.set(java.util.Calendar.DAY_OF_MONTH, 1);
        c.add(java.util.Calendar.MONTH, offset);
        return String.format("%04d-%02d", c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1);
    }

    private void indexRegions(List<Region> list, int parent) {
        for (Region r : list) { regions.put(r.id, r); parentOf.put(r.id, parent); indexRegions(r.children, r.id); }
    }

    // ---- users and tokens ----

    User userByToken(String token) {
        if (token == null || token.isEmpty()) return null;
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    User userByMobile(String mobile) {
        for (User u : users.values()) if (mobile.equals(u.mobile)) return u;
        return null;
    }

    User userByCode(String refereeCode) {
        for (User u : users.values()) if (refereeCode.equalsIgnoreCase(u.refereeCode)) return u;
        return null;
    }

    /** A new user with its own referral code. */
    User newUser() {
        User u = new User();
        u.id = nextUserId++;
        do {
            StringBuilder sb = new StringBuilder("BV");
            for (int i = 0; i < 4; i++) sb.append(CODE_CHARS.charAt(random.nextInt(CODE_CHARS.length())));
            u.refereeCode = sb.toString();
        } while (userByCode(u.refereeCode) != null);
        u.avatar = "/img/avatar-" + u.id + ".png";
        u.reg_time = now();
        users.put(u.id, u);
        return u;
    }

    String newToken(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    // ---- SMS codes ----

    String makeCode(String mobile) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile, new Code(code, System.currentTimeMillis() + CODE_TTL_MS));
        lastCodes.put(mobile, code);
        System.out.println("SMS to " + mobile + ": " + code);
        return code;
    }

    /**
     * Checks the code last sent to this mobile and uses it up; fails with the reason otherwise. A
     * code lasts 5 minutes, serves once, and dies after 5 wrong tries.
     */
    void useCode(String mobile, String code) {
        if (code == null || code.trim().isEmpty()) throw fail("请输入验证码");
        Code c = codes.get(mobile);
        if (c == null) throw fail("请先获取验证码");
        if (c.used || c.tries >= CODE_TRIES || System.currentTimeMillis() > c.expires) throw fail("验证码已失效，请重新获取");
        if (!c.code.equals(code.trim())) { c.tries++; throw fail("验证码错误"); }
        c.used = true;
    }

    // ---- catalogue ----

    Goods goods(String id) {
        for (Goods g : seed.goods) if (g.id.equals(id)) return g;
        return null;
    }

    String regionName(int id) { Region r = regions.get(id); return r == null ? "" : r.name; }

    List<CartItem> cart(int userId) { return carts.computeIfAbsent(userId, k -> new ArrayList<>()); }
}
