// Stand-in for the app's backend server, written from the app's callers (HttpInterfaces, presenters, activities); not the real server.
package stubs.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import stubs.backend.Store.Address;
import stubs.backend.Store.GoodsModel;
import stubs.backend.Store.Line;
import stubs.backend.Store.Order;
import stubs.backend.Store.Payment;
import stubs.backend.Store.PreOrder;
import stubs.backend.Store.User;

import static stubs.backend.Backend.fail;
import static stubs.backend.Backend.m;
import static stubs.backend.Backend.ok;
import static stubs.backend.Backend.okFlat;
import static stubs.backend.ShopApi.money;
import static stubs.backend.ShopApi.text;

/**
 * Checkout, payment and orders: the pre-order and its address or pickup point,
 * confirm with the payment password (balance / points), WeChat Pay and Alipay through the outside
 * payment stand-in (POST /pay/notify confirms a payment), the order lists, detail, cancel, remind,
 * receipt, pickup, the shipment trace, reviews, and the operation centre's pickup orders. Shapes
 * follow PreOrderBean, ConfirmBean, ConfirmOtherBean, MsgNumBean, OrderBean, OrderDetailBean,
 * TransferBean, OrderSinceBean and OrderMoneyBean.
 */
class OrderApi {
    /** ConfirmBean.data: what MakeSureActivity / OrderWaitPayActivity tell apart. */
    static final int NO_PAY_PASSWORD = 0, NEED_PASSWORD = 1, WRONG_PASSWORD = 2, BALANCE_SHORT = 3, FEE_SHORT = 4, PAID = 5;
    static final int MAX_PAY_TRIES = 5;
    static final BigDecimal PICKUP_SUBSIDY = new BigDecimal("0.05");   // an operation centre's share of a pickup order's goods
    static final String PAY_KEY = "belvenia-stand-in-pay-key";         // signs the outside-payment answers
    private final Backend b;
    private final Store s;

    OrderApi(Backend b, Store s) { this.b = b; this.s = s; }

    void register() {
        b.route("GET", "/v1/preorder", true, r -> okFlat("获取成功", preorder(r.user)));
        b.route("POST", "/v1/preorder/update/address/{id}", true, r -> setPlace(r, false));
        b.route("POST", "/v1/preorder/update/addressy/{id}", true, r -> setPlace(r, true));
        b.route("POST", "/v1/preorder/confirmpwd", true, this::confirmCheck);
        b.route("POST", "/v1/preorder/confirm", true, this::confirm);
        b.route("POST", "/v1/pay/{trade_id}/{payType}/{platform}", true, this::payOutside);
        b.route("POST", "/pay/notify", false, this::notifyPaid);
        b.route("GET", "/v1/trade/list/{status}", true, this::list);
        b.route("GET", "/v1/trade/{trade_id}", true, r -> okFlat("获取成功", trade(mine(r.user, r.var("trade_id")), true)));
        b.route("POST", "/v1/trade/cancel/{trade_id}", true, this::cancel);
        b.route("POST", "/v1/trade/remind/{trade_id}", true, this::remind);
        b.route("POST", "/v1/order/finish/{id}", true, this::receive);
        b.route("POST", "/v1/order/finishz/{id}", true, this::pickup);
        b.route("GET", "/v1/order/express/{id}", true, this::express);
        b.route("POST", "/v1/index/add-comment", true, this::comment);
        b.route("GET", "/v1/listzt", true, r -> ok("获取成功", Backend.page(pickupOrders(r), r)));
        b.route("GET", "/v1/listzt-money", true, this::pickupMoney);
    }

    // ---- pre-order ----

    private PreOrder preorderOf(User u) {
        PreOrder po = s.preorders.get(u.id);
        if (po == null) throw fail("没有待确认的订单，请重新下单");
        return po;
    }

    /** PreOrderBean: one order (items with num as text, model attrs and imgs non-empty) and the chosen place (status "0" mail, "1" pickup). */
    private Map<String, Object> preorder(User u) {
        PreOrder po = preorderOf(u);
        Order o = s.draft(po);
        List<Map<String, Object>> items = new ArrayList<>();
        for (Line l : o.lines) {
            GoodsModel gm = s.models.get(l.modelId);
            Object attrs = gm.attrs.isEmpty() ? java.util.Collections.singletonList(m("name", "规格", "val", gm.attr_str)) : gm.attrs;
            items.add(m("num", String.valueOf(l.num), "goods", m("id", gm.goods.id, "goods_name", gm.goods.name),
                    "model", m("id", gm.id, "price", gm.price, "attr_str", gm.attr_str, "attrs", attrs, "imgs", imgs(gm))));
        }
        Address a = s.preorderAddress(po);
        Map<String, Object> place = a == null ? m("id", "", "status", "0", "receiver", "", "mobile", "", "name", "")
                : m("id", a.id, "status", a.pickup ? "1" : "0", "receiver", a.receiver, "mobile", a.mobile, "name", s.addressLine(a));
        return m("orders", java.util.Collections.singletonList(m("category", o.category, "goods_amount", o.goods_amount,
                "shipping_fee", o.shipping_fee, "amount", o.amount, "items", items)), "address", place);
    }

    /** POST /v1/preorder/update/address/{id} (own delivery address) or .../addressy/{id} (any pickup point). */
    private Object setPlace(Backend.Req r, boolean pickup) {
        PreOrder po = preorderOf(r.user);
        Address a = s.address(r.var("id"));
        if (pickup) {
            if (a == null || !a.pickup) throw fail("自提点不存在");
            po.pickupId = a.id;
        } else {
            if (a == null || a.pickup || a.user_id != r.user.id) throw fail("收货地址不存在");
            po.addressId = a.id; po.pickupId = "";
        }
        return ok(pickup ? "已选择自提点" : "已选择收货地址");
    }

    // ---- confirm and pay ----

    private static Map<String, Object> data(int code, String msg) { return m("api_code", "200", "api_msg", msg, "data", code); }

    private static int flag(Backend.Req r, String name) {
        String v = r.str(name);
        return "1".equals(v == null ? null : v.trim()) ? 1 : 0;
    }

    /** An unpaid order of this user, by trade or order id; paid or cancelled ones are refused. */
    private Order unpaid(User u, String id) {
        Order o = mine(u, id);
        if (o.status == 1) throw fail("订单已取消，无法支付");
        if (o.status != 0) throw fail("订单已支付，请勿重复支付");
        return o;
    }

    private Order mine(User u, String id) {
        Order o = s.orderByAny(id == null ? null : id.trim());
        if (o == null || o.user_id != u.id) throw fail("订单不存在");
        return o;
    }

    private static boolean given(String v) { return v != null && !v.trim().isEmpty(); }

    /**
     * POST /v1/preorder/confirmpwd (isUsedCoin, isUsedbalanced, category, type, message or tradeid):
     * moves no money; checks the pre-order (or unpaid order) and answers data 1 = enter the payment
     * password, 0 = no payment password set yet.
     */
    private Object confirmCheck(Backend.Req r) {
        if (given(r.str("tradeid"))) unpaid(r.user, r.str("tradeid"));
        else if (s.preorderAddress(preorderOf(r.user)) == null) throw fail("请选择收货地址或自提点");
        if (flag(r, "isUsedCoin") == 0 && flag(r, "isUsedbalanced") == 0) throw fail("请选择支付方式");
        return r.user.pay_password.isEmpty() ? data(NO_PAY_PASSWORD, "您还没有设置支付密码，请先设置") : data(NEED_PASSWORD, "请输入支付密码");
    }

    /**
     * POST /v1/preorder/confirm. Without pwd (WeChat / Alipay): places the pre-order as an unpaid
     * order (or takes the unpaid order tradeid) and answers its trade id. With pwd: checks the
     * payment password, then pays a mall order from the balance, or a points order with points plus
     * the shipping fee from the balance. data 2 wrong password, 3 balance short, 4 balance short for
     * the fee (3 when paying an existing order: OrderWaitPayActivity knows only 2 and 3), 5 paid.
     * A refusal leaves the pre-order as it was.
     */
    private Object confirm(Backend.Req r) {
        User u = r.user;
        String tradeId = r.str("tradeid"), pwd = r.str("pwd");
        boolean existing = given(tradeId);
        if (pwd == null) {
            if (!existing && preorderOf(u).category == Store.POINTS) throw fail("积分商品请使用积分兑换");
            Order o = existing ? unpaid(u, tradeId) : s.placeOrder(u, r.str("message"));
            if (o.category == Store.POINTS) throw fail("积分订单请使用积分和余额支付");
            return okFlat("订单已提交，请完成支付", m("id", o.trade_id));
        }
        if (u.pay_password.isEmpty()) return data(NO_PAY_PASSWORD, "您还没有设置支付密码，请先设置");
        if (u.pay_wrong >= MAX_PAY_TRIES) throw fail("支付密码错误次数过多，请通过短信验证重新设置支付密码");
        if (!u.pay_password.equals(pwd.trim())) {
            u.pay_wrong++;
            return data(WRONG_PASSWORD, u.pay_wrong >= MAX_PAY_TRIES ? "支付密码错误次数过多，请重新设置支付密码"
                    : "支付密码错误，还可以再试" + (MAX_PAY_TRIES - u.pay_wrong) + "次");
        }
        u.pay_wrong = 0;
        Order o = existing ? unpaid(u, tradeId) : s.draft(preorderOf(u));
        if (!existing && s.preorderAddress(preorderOf(u)) == null) throw fail("请选择收货地址或自提点");
        BigDecimal balance = money(u.balance), fee = money(o.shipping_fee);
        long points = 0;
        if (o.category == Store.MALL) {
            if (flag(r, "isUsedbalanced") != 1) throw fail("请选择余额支付");
            if (balance.compareTo(money(o.amount)) < 0) return data(BALANCE_SHORT, "余额不足，当前余额¥" + u.balance);
        } else {
            points = money(o.amount).setScale(0, RoundingMode.UP).longValue();
            if (Store.points(u) < points) throw fail("积分不足，还差" + (points - Store.points(u)) + "积分");
            if (fee.signum() > 0 && flag(r, "isUsedbalanced") != 1) throw fail("请选择余额支付运费");
            if (balance.compareTo(fee) < 0) return data(existing ? BALANCE_SHORT : FEE_SHORT, "余额不足，无法支付运费¥" + o.shipping_fee);
        }
        if (!existing) o = s.placeOrder(u, r.str("message"));
        if (o.category == Store.MALL) {
            s.addBalance(u, money(o.amount).negate(), "order", "订单" + o.sn + "支付");
            s.markPaid(o, "balance");
        } else {
            s.addPoints(u, -points, "exchange", "积分兑换：" + s.models.get(o.lines.get(0).modelId).goods.name);
            if (fee.signum() > 0) s.addBalance(u, fee.negate(), "order_fee", "订单" + o.sn + "运费");
            s.markPaid(o, "points");
        }
        return data(PAID, "支付成功");
    }

    /** POST /v1/pay/{trade_id}/{wx|zfb}/{android|ios}: the order stays unpaid until its payment is confirmed at /pay/notify. */
    private Object payOutside(Backend.Req r) {
        Order o = unpaid(r.user, r.var("trade_id"));
        if (o.category == Store.POINTS) throw fail("积分订单请使用积分和余额支付");
        return okFlat("下单成功，请完成支付", outsidePay(s, r, "order", o.trade_id, o.amount, "贝维尼亚订单" + o.sn));
    }

    /**
     * The answer the app hands to the WeChat / Alipay SDK, for a new outside payment of an order or
     * a recharge: Alipay gets a signed order string in data; WeChat gets the PayReq fields (and the
     * payment number in data). out_trade_no = prepayid minus "wx".
     */
    static Map<String, Object> outsidePay(Store s, Backend.Req r, String kind, String target, String amount, String subject) {
        String channel = r.var("payType"), platform = r.var("platform");
        if (!"wx".equals(channel) && !"zfb".equals(channel)) throw fail("不支持的支付方式");
        if (!"android".equals(platform) && !"ios".equals(platform)) throw fail("不支持的客户端平台");
        Payment p = new Payment();
        p.created = Store.now();
        p.no = "P" + Backend.datetime(p.created).replaceAll("\\D", "") + (s.nextMisc++);
        p.kind = kind; p.target = target; p.amount = amount; p.channel = channel; p.user_id = r.user.id;
        s.payments.put(p.no, p);
        String notify = "http://" + r.host + "/pay/notify";
        if ("zfb".equals(channel)) {
            Map<String, String> q = new TreeMap<>();
            q.put("app_id", "2021000000000000"); q.put("charset", "utf-8"); q.put("format", "JSON"); q.put("method", "alipay.trade.app.pay");
            q.put("notify_url", notify); q.put("sign_type", "RSA2"); q.put("timestamp", Backend.datetime(p.created)); q.put("version", "1.0");
            q.put("biz_content", Backend.GSON.toJson(m("out_trade_no", p.no, "total_amount", amount, "subject", subject, "product_code", "QUICK_MSECURITY_PAY")));
            StringBuilder plain = new StringBuilder(), enc = new StringBuilder();
            for (Map.Entry<String, String> e : q.entrySet()) {
                plain.append(plain.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
                enc.append(enc.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(url(e.getValue()));
            }
            return m("data", enc + "&sign=" + url(hmac(plain.toString())));
        }
        Map<String, String> q = new TreeMap<>();
        q.put("appid", "wxb0e1f2a3c4d5e6f7"); q.put("partnerid", "1900000109"); q.put("prepayid", "wx" + p.no);
        q.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())) + Long.toHexString(System.nanoTime()));
        q.put("timestamp", String.valueOf(p.created)); q.put("package", "Sign=WXPay");
        StringBuilder plain = new StringBuilder();
        for (Map.Entry<String, String> e : q.entrySet()) plain.append(e.getKey()).append('=').append(e.getValue()).append('&');
        Map<String, Object> out = m("data", p.no);
        out.putAll(q);
        out.put("sign", md5(plain + "key=" + PAY_KEY).toUpperCase());
        return out;
    }

    /**
     * POST /pay/notify (out_trade_no and total_amount, or order = what the app handed to the SDK:
     * the Alipay order string or the WeChat prepayid): the outside payment stand-in reports a payment
     * as made. The order becomes paid, or the recharge is added to the balance; a payment for an
     * order that was cancelled or paid meanwhile is refused ("refunded").
     */
    private Object notifyPaid(Backend.Req r) {
        String no = r.str("out_trade_no"), order = r.str("order"), amount = r.str("total_amount");
        if (!given(no) && given(order)) {
            java.util.regex.Matcher mm = java.util.regex.Pattern.compile("out_trade_no\"\\s*:\\s*\"([^\"]+)").matcher(decode(order));
            no = mm.find() ? mm.group(1) : order.trim();
        } else if (!given(amount)) throw fail("缺少total_amount");
        if (!given(no)) throw fail("缺少out_trade_no");
        if (no.startsWith("wx")) no = no.substring(2);
        Payment p = s.payments.get(no.trim());
        if (p == null) throw fail("支付记录不存在");
        if (given(amount) && money(amount).compareTo(money(p.amount)) != 0) throw fail("支付金额与订单金额不符");
        if (p.paid > 0) return ok("已支付");
        User u = s.users.get(p.user_id);
        String via = "wx".equals(p.channel) ? "微信支付" : "支付宝";
        if ("order".equals(p.kind)) {
            Order o = s.orderByTrade(p.target);
            if (o.status == 1) throw fail("订单已取消，款项将原路退回");
            if (o.status != 0) throw fail("订单已支付，款项将原路退回");
            s.markPaid(o, p.channel);
        } else {
            Store.Recharge rc = s.recharges.get(p.target);
            if (rc.paid > 0) throw fail("该充值单已支付，款项将原路退回");
            rc.paid = Store.now();
            s.addBalance(u, money(rc.amount), "recharge", "账户充值（" + via + "）");
        }
        p.paid = Store.now();
        return ok("支付成功");
    }

    private static String decode(String v) {
        try { return java.net.URLDecoder.decode(v, "UTF-8"); } catch (Exception e) { return v; }
    }

    static String url(String v) {
        try { return URLEncoder.encode(v, "UTF-8"); } catch (java.io.UnsupportedEncodingException e) { throw new IllegalStateException(e); }
    }

    private static String hmac(String text) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(PAY_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return Base64.getEncoder().encodeToString(mac.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static String md5(String text) {
        try {
            StringBuilder sb = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8))) sb.append(String.format("%02x", x));
            return sb.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    // ---- orders ----

    /** GET /v1/trade/list/{status}: -1 all, 4 done (4 and 7), 6 to pick up (6 and 8), else that status; newest first, paged. */
    private Object list(Backend.Req r) {
        int st;
        try { st = Integer.parseInt(r.var("status")); } catch (NumberFormatException e) { throw fail("订单状态不正确"); }
        if (st < -1 || st > 8 || st == 5) throw fail("订单状态不正确");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.orders.size() - 1; i >= 0; i--) {
            Order o = s.orders.get(i);
            if (o.user_id != r.user.id) continue;
            if (st == -1 || o.status == st || (st == 4 && o.status == 7) || (st == 6 && o.status == 8)) out.add(trade(o, false));
        }
        return ok("获取成功", Backend.page(out, r));
    }

    /** OrderBean.DataBean / OrderDetailBean: the trade (id, amount) holding its one order. */
    private Map<String, Object> trade(Order o, boolean detail) {
        return m("id", o.trade_id, "amount", o.amount, "status", o.status, "orders", java.util.Collections.singletonList(order(o, detail)));
    }

    private Map<String, Object> order(Order o, boolean detail) {
        Map<String, Object> x = m("id", o.id, "status", o.status, "order_type", o.order_type, "category_id", o.category, "sn", o.sn,
                "time", (int) o.created, "buyer_name", o.buyer_name, "buyer_mobile", o.buyer_mobile, "buyer_addr", o.buyer_addr,
                "goods_amount", o.goods_amount, "shipping_fee", o.shipping_fee, "amount", o.amount, "message", o.message,
                "commented", o.commented ? 1 : 0, "items", items(o));
        if (detail) x.put("express_detail", expressDetail(o));
        return x;
    }

    private List<Map<String, Object>> items(Order o) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Line l : o.lines) {
            GoodsModel gm = s.models.get(l.modelId);
            out.add(m("goods_id", gm.goods.id, "goods_name", gm.goods.name, "goods_price", l.price,
                    "goods_model_attr_str", gm.attr_str, "num", l.num, "imgs", imgs(gm)));
        }
        return out;
    }

    private static List<String> imgs(GoodsModel gm) { return gm.imgs.isEmpty() ? gm.goods.imgs : gm.imgs; }

    /** POST /v1/trade/cancel/{trade_id}: only an unpaid order; its stock goes back and it can no longer be paid. */
    private Object cancel(Backend.Req r) {
        Order o = mine(r.user, r.var("trade_id"));
        if (o.status == 1) throw fail("订单已取消");
        if (o.status != 0) throw fail("订单已支付，无法取消");
        s.cancel(o);
        return ok("订单已取消");
    }

    /** POST /v1/trade/remind/{trade_id}: the stand-in seller acts on a reminder at once (2 → 3 shipped, 8 → 6 at the pickup point). */
    private Object remind(Backend.Req r) {
        Order o = mine(r.user, r.var("trade_id"));
        if (o.status == 0) throw fail("订单尚未支付");
        if (o.status == 1) throw fail("订单已取消");
        if (o.status != 2 && o.status != 8) throw fail("订单已发货，请耐心等待");
        o.reminded = Store.now();
        s.ship(o, o.reminded);
        return ok("已提醒商家发货");
    }

    /** POST /v1/order/finish/{order_id}: confirm receipt of a shipped mail order. */
    private Object receive(Backend.Req r) {
        Order o = mine(r.user, r.var("id"));
        if (o.order_type == 1) throw fail("自提订单请到自提点提货后确认自提");
        if (o.status == 4) throw fail("订单已确认收货");
        if (o.status != 3) throw fail(o.status == 0 || o.status == 1 ? "订单未支付" : "订单尚未发货");
        s.receive(o);
        return ok("已确认收货");
    }

    /** POST /v1/order/finishz/{order_id}: confirm pickup (the buyer, or the operation centre that holds the pickup point). */
    private Object pickup(Backend.Req r) {
        Order o = s.orderByAny(r.var("id"));
        Address point = o == null ? null : s.address(o.pickup_id);
        if (o == null || (o.user_id != r.user.id && (point == null || point.user_id != r.user.id))) throw fail("订单不存在");
        if (o.order_type != 1) throw fail("该订单不是自提订单");
        if (o.status == 7) throw fail("订单已自提");
        if (o.status == 8) throw fail("商品尚未到达自提点，请耐心等待");
        if (o.status != 6) throw fail("订单未支付");
        s.receive(o);
        return ok("已确认自提");
    }

    /** The shipment trace made from the order's times, oldest first; null before it ships. */
    private List<Map<String, Object>> trace(Order o) {
        if (o.shipped == 0) return null;
        long now = Store.now();
        String hub = s.regionName(s.parentOf.containsKey(o.region) ? s.parentOf.get(o.region) : 0);
        List<Map<String, Object>> out = new ArrayList<>();
        step(out, now, o.paid, "订单已付款，等待商家发货");
        if (o.order_type == 0) {
            step(out, now, o.shipped, "商家已发货，顺丰速运已揽收，运单号" + o.express_no);
            long dispatch = o.received > 0 ? Math.max(o.shipped + 60, o.received - 2 * 3600) : now;
            if (o.shipped + 6 * 3600 < dispatch) step(out, now, o.shipped + 6 * 3600, "快件已到达【" + hub + "转运中心】");
            if (o.received > 0) { step(out, now, Math.min(dispatch, o.received), "快件派送中，派送员正在为您派送"); step(out, now, o.received, "已签收，感谢您使用顺丰速运"); }
        } else {
            step(out, now, o.shipped, "商家已发货，正在送往自提点【" + o.buyer_name + "】");
            if (o.arrived > 0) step(out, now, o.arrived, "商品已到达自提点【" + o.buyer_name + "】，请凭订单号到店自提");
            if (o.received > 0) step(out, now, o.received, "已自提，感谢您的光临");
        }
        return out;
    }

    /** express_detail of OrderDetailBean / OrderSinceBean: null before shipping, else a non-empty result.list. */
    private Map<String, Object> expressDetail(Order o) {
        List<Map<String, Object>> list = trace(o);
        return list == null || list.isEmpty() ? null : m("result", m("list", list));
    }

    private static void step(List<Map<String, Object>> out, long now, long at, String remark) {
        if (at > 0 && at <= now) out.add(m("remark", remark, "datetime", Backend.datetime(at)));
    }

    /** GET /v1/order/express/{order_id}: TransferBean (result.no/company/list, order.sn). */
    private Object express(Backend.Req r) {
        Order o = s.orderByAny(r.var("id"));
        Address point = o == null ? null : s.address(o.pickup_id);
        if (o == null || (o.user_id != r.user.id && (point == null || point.user_id != r.user.id))) throw fail("订单不存在");
        List<Map<String, Object>> list = trace(o);
        if (list == null) throw fail("订单尚未发货，暂无物流信息");
        return okFlat("获取成功", m("result", m("no", o.express_no, "company", o.order_type == 1 ? "贝维尼亚配送" : "顺丰速运", "list", list),
                "order", m("sn", o.sn, "id", o.id)));
    }

    /** POST /v1/index/add-comment (id[] goods ids, orderid, content[], img[] "a|b|c"): one review per goods of a received order, once. */
    private Object comment(Backend.Req r) {
        Order o = mine(r.user, r.need("orderid", "订单不存在"));
        if (o.status != 4 && o.status != 7) throw fail("确认收货后才能评价");
        if (o.commented) throw fail("该订单已评价");
        List<String> ids = r.all("id[]"), contents = r.all("content[]"), imgs = r.all("img[]");
        if (ids.isEmpty()) throw fail("请选择要评价的商品");
        if (contents.size() != ids.size()) throw fail("评论不能为空");
        List<Store.Comment> made = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            boolean inOrder = false;
            for (Line l : o.lines) if (s.models.get(l.modelId).goods.id.equals(ids.get(i))) inOrder = true;
            if (!inOrder) throw fail("评价的商品不在该订单中");
            String text = contents.get(i).trim();
            if (text.isEmpty()) throw fail("评论不能为空");
            if (text.length() > 500) throw fail("评论不能超过500个字");
            Store.Comment c = new Store.Comment();
            c.goods_id = ids.get(i); c.username = r.user.nickname; c.avatar = r.user.avatar; c.content = text;
            c.created_at = (int) Store.now(); c.imgs.add(i < imgs.size() ? imgs.get(i).trim() : "");
            made.add(c);
        }
        s.seed.comments.addAll(made);
        o.commented = true;
        return ok("评论添加成功");
    }

    // ---- operation centre: pickup orders ----

    /** Paid pickup orders at this user's pickup points, paid in month time ("yyyy-MM", default this month), newest first. */
    private List<Map<String, Object>> pickupOrders(Backend.Req r) {
        String month = r.str("time");
        if (!given(month)) month = Store.month(Store.now(), 0);
        if (!month.trim().matches("\\d{4}-\\d{2}")) throw fail("月份格式不正确");
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.orders.size() - 1; i >= 0; i--) {
            Order o = s.orders.get(i);
            Address point = s.address(o.pickup_id);
            if (o.order_type != 1 || o.paid == 0 || o.status == 1 || point == null || point.user_id != r.user.id) continue;
            if (!Store.month(o.paid, 0).equals(month.trim())) continue;
            Map<String, Object> x = m("id", o.id, "trade_id", o.trade_id, "sn", o.sn, "buyer_name", o.buyer_name, "buyer_mobile", o.buyer_mobile,
                    "buyer_addr", o.buyer_addr, "amount", o.amount, "ex_money", text(subsidy(o)), "time", (int) o.created, "status", o.status,
                    "express_detail", expressDetail(o), "items", items(o));
            out.add(x);
        }
        return out;
    }

    private static BigDecimal subsidy(Order o) { return money(o.goods_amount).multiply(PICKUP_SUBSIDY).setScale(2, RoundingMode.HALF_UP); }

    /** GET /v1/listzt-money (time): the month's pickup subsidy in total. */
    private Object pickupMoney(Backend.Req r) {
        BigDecimal t = BigDecimal.ZERO;
        for (Map<String, Object> x : pickupOrders(r)) t = t.add(money((String) x.get("ex_money")));
        return ok("获取成功", text(t));
    }
}
