// Stand-in for the app's backend server, written from the app's callers (HttpInterfaces, presenters, activities); not the real server.
package stubs.backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubs.backend.Store.Address;
import stubs.backend.Store.User;

import static stubs.backend.Backend.fail;
import static stubs.backend.Backend.m;
import static stubs.backend.Backend.ok;

/**
 * Addresses: a user's delivery addresses (list, add, edit, delete, default; the
 * default is what a new pre-order gets) and an agent's operation-centre ("Y") addresses, which are
 * the pickup points buyers choose at checkout (POST /v1/address/listy by region). Shapes follow
 * AddressBean and SinceAddressBean; changes answer UsersBean (api_code/api_msg only).
 */
class AddressApi {
    static final int MAX_ADDRESSES = 20, MAX_PICKUP_POINTS = 5, AGENT_LEVEL = 3;
    private final Backend b;
    private final Store s;

    AddressApi(Backend b, Store s) { this.b = b; this.s = s; }

    void register() {
        b.route("GET", "/v1/address/list", true, r -> ok("获取成功", list(r.user, false)));
        b.route("POST", "/v1/address", true, r -> { add(r, false); return ok("添加成功"); });
        b.route("POST", "/v1/address/{id}", true, r -> edit(r, false));
        b.route("POST", "/v1/address/delete/{id}", true, r -> delete(r, false));
        b.route("POST", "/v1/address/default/{id}", true, this::setDefault);
        b.route("GET", "/v1/address/listyy", true, r -> ok("获取成功", list(r.user, true)));
        b.route("POST", "/v1/addressy", true, r -> { add(r, true); return ok("添加成功"); });
        b.route("POST", "/v1/addressy/{id}", true, r -> edit(r, true));
        b.route("POST", "/v1/address/deletey/{id}", true, r -> delete(r, true));
        b.route("POST", "/v1/address/listy", true, this::pickupPoints);
    }

    /** AddressBean.DataBean: the default first; name is the whole address line. */
    private List<Map<String, Object>> list(User u, boolean pickup) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Address a : s.addresses) {
            if (a.user_id != u.id || a.pickup != pickup) continue;
            Map<String, Object> x = m("id", a.id, "receiver", a.receiver, "mobile", a.mobile, "name", s.addressLine(a), "address", a.address,
                    "dft", a.dft, "province", a.province, "city", a.city, "region", a.region,
                    "p", s.regionName(a.province), "c", s.regionName(a.city), "r", s.regionName(a.region));
            if (a.dft == 1) out.add(0, x); else out.add(x);
        }
        return out;
    }

    private List<Address> of(User u, boolean pickup) {
        List<Address> out = new ArrayList<>();
        for (Address a : s.addresses) if (a.user_id == u.id && a.pickup == pickup) out.add(a);
        return out;
    }

    private Address own(Backend.Req r, boolean pickup) {
        Address a = s.address(r.var("id"));
        if (a == null || a.user_id != r.user.id || a.pickup != pickup) throw fail(pickup ? "运营中心地址不存在" : "收货地址不存在");
        return a;
    }

    private static void agentOnly(User u) {
        if (u.level < AGENT_LEVEL) throw fail("只有区域代理和城市代理可以设置运营中心地址");
    }

    /** Checks receiver, mobile, region chain and street from the form and writes them into a (nothing is changed on failure). */
    static void fill(Store s, Backend.Req r, Address a) {
        String receiver = r.need("receiver", a.pickup ? "请输入运营中心名称" : "请输入收货人姓名");
        String mobile = r.need("mobile", "请输入联系电话");
        String street = r.need("address", "请输入详细地址");
        if (receiver.length() > 30) throw fail("收货人姓名不能超过30个字");
        if (!mobile.matches("1[3-9]\\d{9}") && !(a.pickup && mobile.matches("0\\d{2,3}-?\\d{7,8}"))) throw fail("请输入正确的手机号");
        if (street.length() < 2 || street.length() > 100) throw fail("详细地址应为2-100个字");
        int[] ids = new int[3];
        String[] names = {"province", "city", "region"};
        for (int i = 0; i < 3; i++) {
            try { ids[i] = Integer.parseInt(r.need(names[i], "请选择所在地区")); } catch (NumberFormatException e) { throw fail("请选择所在地区"); }
        }
        Integer p0 = s.parentOf.get(ids[0]), p1 = s.parentOf.get(ids[1]), p2 = s.parentOf.get(ids[2]);
        if (p0 == null || p0 != 0) throw fail("请选择所在地区");
        if (p1 == null || p1 != ids[0]) throw fail("所选城市不属于该省份");
        if (p2 == null || p2 != ids[1]) throw fail("所选区县不属于该城市");
        a.receiver = receiver; a.mobile = mobile; a.address = street; a.province = ids[0]; a.city = ids[1]; a.region = ids[2];
    }

    /** A new address of the user; the first one, or one sent with dft=1, becomes the default. */
    Address add(Backend.Req r, boolean pickup) {
        if (pickup) agentOnly(r.user);
        List<Address> mine = of(r.user, pickup);
        if (mine.size() >= (pickup ? MAX_PICKUP_POINTS : MAX_ADDRESSES)) throw fail(pickup ? "运营中心地址最多" + MAX_PICKUP_POINTS + "个" : "收货地址最多" + MAX_ADDRESSES + "个");
        Address a = new Address();
        a.pickup = pickup;
        fill(s, r, a);
        a.id = String.valueOf(s.nextAddress++);
        a.user_id = r.user.id;
        s.addresses.add(a);
        if (!pickup && (mine.isEmpty() || "1".equals(r.str("dft")))) makeDefault(a);
        return a;
    }

    private Object edit(Backend.Req r, boolean pickup) {
        if (pickup) agentOnly(r.user);
        Address a = own(r, pickup);
        fill(s, r, a);
        if (!pickup && "1".equals(r.str("dft"))) makeDefault(a);
        return ok("修改成功");
    }

    private void makeDefault(Address a) {
        for (Address x : of(s.users.get(a.user_id), false)) x.dft = x == a ? 1 : 0;
    }

    /** Deleting the default makes the next address the default; a pickup point with orders waiting for pickup stays. */
    private Object delete(Backend.Req r, boolean pickup) {
        Address a = own(r, pickup);
        if (pickup) for (Store.Order o : s.orders) {
            if (a.id.equals(o.pickup_id) && (o.status == 6 || o.status == 8)) throw fail("该自提点还有未完成的自提订单，暂不能删除");
        }
        s.addresses.remove(a);
        if (!pickup && a.dft == 1) {
            List<Address> rest = of(r.user, false);
            if (!rest.isEmpty()) makeDefault(rest.get(0));
        }
        return ok("删除成功");
    }

    private Object setDefault(Backend.Req r) {
        makeDefault(own(r, false));
        return ok("已设为默认地址");
    }

    /** POST /v1/address/listy (region): the pickup points in that area (or city / province). SinceAddressBean. */
    private Object pickupPoints(Backend.Req r) {
        int region;
        try { region = Integer.parseInt(r.need("region", "请选择地区")); } catch (NumberFormatException e) { throw fail("请选择地区"); }
        if (!s.regions.containsKey(region)) throw fail("请选择地区");
        List<Map<String, Object>> out = new ArrayList<>();
        for (Address a : s.addresses) {
            if (a.pickup && s.within(a.region, region)) out.add(m("id", a.id, "receiver", a.receiver, "mobile", a.mobile, "name", s.addressLine(a)));
        }
        return ok(out.isEmpty() ? "该地区暂无自提点" : "获取成功", out);
    }
}
