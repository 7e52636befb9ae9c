// Stand-in for the app's backend server, written from the app's callers (HttpInterfaces, presenters, activities); not the real server.
package stubs.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.backend.Store.BankCard;
import stubs.backend.Store.Log;
import stubs.backend.Store.Recharge;
import stubs.backend.Store.Transfer;
import stubs.backend.Store.User;
import stubs.backend.Store.Withdrawal;

import static stubs.backend.Backend.fail;
import static stubs.backend.Backend.m;
import static stubs.backend.Backend.ok;
import static stubs.backend.Backend.okFlat;
import static stubs.backend.ShopApi.money;
import static stubs.backend.ShopApi.text;

/**
 * Wallet and points: balance and points logs, transfers between users (SMS
 * code to the sender), withdrawals to a bank card with a fee, bank cards (after the SMS identity
 * check), recharge through the outside payment (the balance grows only at /pay/notify) and the
 * payment password. Shapes follow BalanceBean, IntegralBean, TransfreBean, WithdrawMoneyBean,
 * WithDrawBean, BankBean, MoneyBean and MsgNumBean.
 */
class WalletApi {
    static final BigDecimal FEE_RATE = new BigDecimal("0.01"), MIN_FEE = new BigDecimal("2.00");
    static final BigDecimal MIN_WITHDRAW = new BigDecimal("10.00"), MAX_AMOUNT = new BigDecimal("50000.00");
    static final long VERIFY_TTL = 10 * 60;          // seconds an SMS identity check (POST /v1/users/token) stays good for bank cards
    static final int MAX_CARDS = 10;
    private final Backend b;
    private final Store s;

    WalletApi(Backend b, Store s) { this.b = b; this.s = s; }

    void register() {
        b.route("GET", "/v1/user/balance", true, r -> ok("获取成功", Backend.page(logs(s.balanceLogs, r.user, "money"), r)));
        b.route("GET", "/v1/user/integral", true, r -> ok("获取成功", Backend.page(logs(s.pointsLogs, r.user, "integral"), r)));
        b.route("POST", "/v1/users/transfer", true, this::transfer);
        b.route("GET", "/v1/users/transfer-list", true, r -> ok("获取成功", Backend.page(transfers(r.user), r)));
        b.route("POST", "/v1/pay/withdraw", true, r -> ok("获取成功", quote(r.user, r.str("amount"))));
        b.route("POST", "/v1/pay/withdraw-service", true, this::withdraw);
        b.route("GET", "/v1/pay/withdraw-detail", true, r -> ok("获取成功", Backend.page(withdrawals(r.user), r)));
        b.route("GET", "/v1/user/bank", true, r -> ok("获取成功", cards(r.user)));
        b.route("POST", "/v1/users/create-bank", true, r -> saveCard(r, null));
        b.route("POST", "/v1/users/bank", true, r -> saveCard(r, card(r.user, r.str("bankid"))));
        b.route("POST", "/v1/users/delete-bank", true, r -> { s.bankCards.remove(card(r.user, r.str("bankid"))); return ok("删除成功"); });
        b.route("GET", "/v1/money", true, r -> ok("获取成功", amounts()));
        b.route("POST", "/v1/coin-trade", true, r -> { throw fail("请选择充值金额"); });
        b.route("POST", "/v1/coin-trade/{money}", true, this::newRecharge);
        b.route("POST", "/v1/pay-coin/{tradeid}/{payType}/{platform}", true, this::payRecharge);
        b.route("POST", "/v1/users/pay-password", true, this::payPassword);
    }

    /** A log's lines of this user, newest first: remark, signed amount (under the key the bean reads), time. */
    private static List<Map<String, Object>> logs(List<Log> all, User u, String key) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = all.size() - 1; i >= 0; i--) {
            Log l = all.get(i);
            if (l.user_id == u.id) out.add(m("id", l.id, "remark", l.remark, key, l.money, "balance", l.balance, "type", l.type, "created_at", (int) l.created));
        }
        out.sort((x, y) -> Integer.compare((Integer) y.get("created_at"), (Integer) x.get("created_at")));
        return out;
    }

    /** An amount in yuan: positive, at most two decimals, at most 50000. */
    static BigDecimal amount(String text, String empty) {
        if (text == null || text.trim().isEmpty()) throw fail(empty);
        if (!text.trim().matches("\\d+(\\.\\d{1,2})?")) throw fail("金额格式不正确");
        BigDecimal v = new BigDecimal(text.trim());
        if (v.signum() <= 0) throw fail(empty);
        if (v.compareTo(MAX_AMOUNT) > 0) throw fail("单笔金额不能超过50000元");
        return v;
    }

    // ---- transfer ----

    /** POST /v1/users/transfer (money, username, mobile, code): the code was sent to the sender's own mobile. */
    private Object transfer(Backend.Req r) {
        User u = r.user;
        BigDecimal v = amount(r.str("money"), "转账金额不能为空");
        String name = r.need("username", "请输入收款人姓名"), mobile = r.need("mobile", "请输入收款人手机号");
        User to = s.userByMobile(mobile);
        if (to == null) throw fail("收款人不存在，请核对手机号");
        if (to == u) throw fail("不能转账给自己");
        if (!name.equals(realName(to))) throw fail("收款人姓名与手机号不匹配");
        if (money(u.balance).compareTo(v) < 0) throw fail("余额不足，当前余额¥" + u.balance);
        s.useCode(u.mobile, r.str("code"));
        Transfer t = new Transfer();
        t.id = s.nextMisc++; t.from = u.id; t.to = to.id; t.money = text(v); t.created = Store.now();
        s.transfers.add(t);
        s.addBalance(u, v.negate(), "transfer_out", "转账给" + realName(to) + "（" + to.mobile + "）");
        s.addBalance(to, v, "transfer_in", "收到" + realName(u) + "（" + u.mobile + "）的转账");
        s.message(to.id, "收到转账", realName(u) + "向您转账¥" + t.money + "，已存入余额。", t.created);
        return ok("转账成功");
    }

    static String realName(User u) { return u.username.isEmpty() ? u.nickname : u.username; }

    private List<Map<String, Object>> transfers(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.transfers.size() - 1; i >= 0; i--) {
            Transfer t = s.transfers.get(i);
            if (t.from != u.id && t.to != u.id) continue;
            User other = s.users.get(t.from == u.id ? t.to : t.from);
            out.add(m("money", (t.from == u.id ? "-" : "+") + t.money, "transfer_user", realName(other), "transfer_account", other.mobile,
                    "type", t.from == u.id ? "out" : "in", "created_at", (int) t.created));
        }
        out.sort((x, y) -> Integer.compare((Integer) y.get("created_at"), (Integer) x.get("created_at")));
        return out;
    }

    // ---- withdraw ----

    static BigDecimal fee(BigDecimal amount) { return amount.multiply(FEE_RATE).setScale(2, RoundingMode.UP).max(MIN_FEE); }

    /** POST /v1/pay/withdraw (amount): the fee for it; amount + fee must be in the balance. */
    private Map<String, Object> quote(User u, String text) {
        BigDecimal v = amount(text, "请输入提现金额");
        if (v.compareTo(MIN_WITHDRAW) < 0) throw fail("单笔提现金额不能少于10元");
        BigDecimal fee = fee(v);
        if (money(u.balance).compareTo(v.add(fee)) < 0) throw fail("余额不足，提现" + text(v) + "元需另扣手续费" + text(fee) + "元");
        return m("amount", text(v), "serviceCharge", text(fee));
    }

    /** POST /v1/pay/withdraw-service (bankid, amount): takes amount and fee from the balance (two log lines); the request waits for review. */
    private Object withdraw(Backend.Req r) {
        User u = r.user;
        BankCard c = card(u, r.str("bankid"));
        Map<String, Object> q = quote(u, r.str("amount"));
        BigDecimal v = money((String) q.get("amount")), fee = money((String) q.get("serviceCharge"));
        Withdrawal w = new Withdrawal();
        w.id = s.nextMisc++; w.user_id = u.id; w.bank_id = c.id; w.amount = text(v); w.fee = text(fee); w.bank = c.bank; w.card = c.card; w.created = Store.now();
        s.withdrawals.add(w);
        String tail = c.card.substring(c.card.length() - 4);
        s.addBalance(u, v.negate(), "withdraw", "提现到" + c.bank + "（尾号" + tail + "）");
        s.addBalance(u, fee.negate(), "withdraw_fee", "提现手续费");
        return ok("提现申请已提交");
    }

    private List<Map<String, Object>> withdrawals(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = s.withdrawals.size() - 1; i >= 0; i--) {
            Withdrawal w = s.withdrawals.get(i);
            if (w.user_id == u.id) out.add(m("id", w.id, "amount", w.amount, "service_charge", w.fee, "bank", w.bank, "card", w.card,
                    "status", w.status, "created_at", (int) w.created));
        }
        out.sort((x, y) -> Integer.compare((Integer) y.get("created_at"), (Integer) x.get("created_at")));
        return out;
    }

    // ---- bank cards ----

    private List<Map<String, Object>> cards(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (BankCard c : s.bankCards) if (c.user_id == u.id) out.add(m("id", c.id, "name", c.name, "bank", c.bank, "devbank", c.devbank, "card", c.card, "mobile", c.mobile));
        return out;
    }

    private BankCard card(User u, String id) {
        for (BankCard c : s.bankCards) if (c.user_id == u.id && String.valueOf(c.id).equals(id == null ? "" : id.trim())) return c;
        throw fail(id == null || id.trim().isEmpty() || "-1".equals(id.trim()) ? "请选择银行卡" : "银行卡不存在");
    }

    /** POST /v1/users/create-bank or /v1/users/bank (+bankid): needs an SMS identity check in the last 10 minutes; used up on success. */
    private Object saveCard(Backend.Req r, BankCard existing) {
        User u = r.user;
        if (u.verified == 0 || Store.now() - u.verified > VERIFY_TTL) throw fail("请先完成短信身份验证");
        String mobile = r.need("mobile", "请输入银行预留手机号"), name = r.need("name", "请输入持卡人姓名"), bank = r.need("bank", "请输入开户银行");
        String devbank = r.need("devbank", "请输入开户支行"), idcard = r.need("idcard", "请输入身份证号码").toUpperCase(), card = r.need("card", "请输入银行卡号").replace(" ", "");
        if (!mobile.matches("1[3-9]\\d{9}")) throw fail("银行预留手机号格式不正确");
        if (name.length() > 20) throw fail("持卡人姓名不正确");
        if (!u.username.isEmpty() && !u.username.equals(name)) throw fail("持卡人姓名须与实名信息（" + u.username + "）一致");
        if (!idCardOk(idcard)) throw fail("身份证号码不正确");
        if (!card.matches("\\d{12,19}")) throw fail("银行卡号不正确");
        int count = 0;
        for (BankCard c : s.bankCards) {
            if (c.user_id != u.id || c == existing) continue;
            count++;
            if (c.card.equals(card)) throw fail("该银行卡已添加");
        }
        if (existing == null && count >= MAX_CARDS) throw fail("最多添加" + MAX_CARDS + "张银行卡");
        BankCard c = existing != null ? existing : new BankCard();
        c.user_id = u.id; c.mobile = mobile; c.name = name; c.bank = bank; c.devbank = devbank; c.idcard = idcard; c.card = card;
        if (existing == null) { c.id = s.nextMisc++; s.bankCards.add(c); }
        u.verified = 0;
        return ok(existing == null ? "银行卡添加成功" : "银行卡修改成功");
    }

    /** 18-character resident ID: 17 digits and the GB 11643 check character. */
    static boolean idCardOk(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return "10X98765432".charAt(sum % 11) == id.charAt(17);
    }

    // ---- recharge ----

    private List<Map<String, Object>> amounts() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String a : s.seed2.recharge_amounts) out.add(m("money", a));
        return out;
    }

    /** POST /v1/coin-trade/{money}: a new unpaid recharge; its id comes back in data. */
    private Object newRecharge(Backend.Req r) {
        BigDecimal v = amount(r.var("money"), "请选择充值金额");
        Recharge rc = new Recharge();
        rc.id = "R" + (s.nextMisc++); rc.user_id = r.user.id; rc.amount = text(v); rc.created = Store.now();
        s.recharges.put(rc.id, rc);
        return ok("充值单已生成", rc.id);
    }

    /** POST /v1/pay-coin/{tradeid}/{wx|zfb}/{platform}: the outside payment for a recharge; the balance grows only when it is confirmed. */
    private Object payRecharge(Backend.Req r) {
        Recharge rc = s.recharges.get(r.var("tradeid"));
        if (rc == null || rc.user_id != r.user.id) throw fail("充值单不存在");
        if (rc.paid > 0) throw fail("该充值单已支付");
        return okFlat("下单成功，请完成支付", OrderApi.outsidePay(s, r, "recharge", rc.id, rc.amount, "贝维尼亚余额充值"));
    }

    // ---- payment password ----

    /** POST /v1/users/pay-password (mobile = own mobile, token = SMS code, password1, password2): 6 digits; also clears the wrong-try count. */
    private Object payPassword(Backend.Req r) {
        User u = r.user;
        String mobile = r.need("mobile", "手机号不能为空");
        if (!mobile.equals(u.mobile)) throw fail("手机号与当前账号绑定的手机号不一致");
        String p1 = r.need("password1", "请输入支付密码"), p2 = r.need("password2", "请再次输入支付密码");
        if (!p1.matches("\\d{6}")) throw fail("支付密码须为6位数字");
        if (!p1.equals(p2)) throw fail("两次输入的密码不一致");
        s.useCode(mobile, r.str("token"));
        u.pay_password = p1;
        u.pay_wrong = 0;
        return ok("支付密码设置成功");
    }
}
