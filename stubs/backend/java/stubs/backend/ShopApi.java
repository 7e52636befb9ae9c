// Stand-in for the app's backend server, written from the app's callers (HttpInterfaces, presenters, activities); not the real server.
package stubs.backend;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubs.backend.Store.Banner;
import stubs.backend.Store.CartItem;
import stubs.backend.Store.Comment;
import stubs.backend.Store.Goods;
import stubs.backend.Store.GoodsModel;
import stubs.backend.Store.Line;
import stubs.backend.Store.PreOrder;
import stubs.backend.Store.User;

import static stubs.backend.Backend.fail;
import static stubs.backend.Backend.m;
import static stubs.backend.Backend.ok;
import static stubs.backend.Backend.okFlat;

/**
 * Main screen, home page, product detail, cart and pre-orders: banners, goods
 * lists, goods detail, comments, the per-user cart, pre-orders from the cart or one product (reading
 * and paying them is in {@link OrderApi}), order counts, the unread message count and file upload.
 * Shapes follow BannerBean, GoodsBean, GoodsDetailsBean, CommentBean, CartBean, OrderNumBean,
 * MsgNumBean and FileBean.
 */
class ShopApi {
    static final int POINTS = 1, MALL = 2;        // Goods.category
    private static final int MAX_UPLOAD = 5 * 1024 * 1024;
    private final Backend b;
    private final Store s;

    ShopApi(Backend b, Store s) { this.b = b; this.s = s; }

    void register() {
        b.route("GET", "/v1/index/banner", false, r -> ok("获取成功", banners(s.seed.banners)));
        b.route("GET", "/v1/index/bannerj", false, r -> ok("获取成功", banners(s.seed.score_banners)));
        b.route("GET", "/v1/goods/index", false, r -> ok("获取成功", goodsList(MALL)));
        b.route("GET", "/v1/goods/indexj", false, r -> ok("获取成功", goodsList(POINTS)));
        b.route("GET", "/v1/goods/{id}", false, r -> okFlat("获取成功", detail(goods(r.var("id")))));
        b.route("GET", "/v1/index/comment/{id}", false, this::comments);
        b.route("GET", "/v1/cart", true, r -> ok("获取成功", cartList(r.user)));
        b.route("POST", "/v1/cart/{modelId}", true, this::addCart);
        b.route("POST", "/v1/cart", true, this::editCart);
        b.route("POST", "/v1/cart/delete", true, this::deleteCart);
        b.route("POST", "/v1/preorder/cart", true, this::preorderFromCart);
        b.route("POST", "/v1/preorder/goods/{modelId}", true, this::preorderOne);
        b.route("GET", "/v1/trade/listn", true, this::orderCounts);
        b.route("GET", "/v1/message-count", true, this::unread);
        b.route("POST", "/v1/upload/file", true, this::upload);
    }

    // ---- catalogue ----

    private static List<Map<String, Object>> banners(List<Banner> list) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Banner x : list) out.add(m("id", x.id, "image", x.image, "url", x.url));
        return out;
    }

    private Goods goods(String id) {
        Goods g = s.goods(id);
        if (g == null) throw fail("商品不存在或已下架");
        return g;
    }

    private List<Map<String, Object>> goodsList(int category) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Goods g : s.seed.goods) {
            if (g.category != category) continue;
            out.add(m("id", g.id, "category", g.category, "name", g.name, "goods_name", g.goods_name,
                    "price", g.price, "virtual_price", g.virtual_price, "imgs", g.imgs, "detail_imgs", g.detail_imgs));
        }
        return out;
    }

    /** GoodsDetailsBean, flat; models[].stock as text ("0" = sold out). */
    private static Map<String, Object> detail(Goods g) {
        List<Map<String, Object>> models = new ArrayList<>();
        for (GoodsModel gm : g.models) {
            models.add(m("id", gm.id, "price", gm.price, "stock", String.valueOf(gm.stock), "attr_str", gm.attr_str,
                    "attrs", gm.attrs, "imgs", gm.imgs));
        }
        return m("id", g.id, "category", g.category, "name", g.name, "goods_name", g.goods_name, "content", g.content,
                "price", g.price, "virtual_price", g.virtual_price, "imgs", g.imgs, "detail_imgs", g.detail_imgs, "models", models);
    }

    private Object comments(Backend.Req r) {
        Goods g = goods(r.var("id"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Comment c : s.seed.comments) {
            if (!c.goods_id.equals(g.id)) continue;
            out.add(m("username", c.username, "avatar", c.avatar, "content", c.content, "created_at", c.created_at, "imgs", c.imgs));
        }
        return ok("获取成功", out);
    }

    // ---- cart ----

    private List<Map<String, Object>> cartList(User u) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (CartItem ci : s.cart(u.id)) {
            GoodsModel gm = s.models.get(ci.modelId);
            out.add(m("id", ci.id, "num", ci.num,
                    "goods", m("id", gm.goods.id, "name", gm.goods.name, "goods_name", gm.goods.goods_name),
                    "model", m("id", gm.id, "price", gm.price, "attr_str", gm.attr_str, "imgs", gm.imgs)));
        }
        return out;
    }

    private GoodsModel model(String id) {
        GoodsModel gm = id == null ? null : s.models.get(id);
        if (gm == null) throw fail("该商品规格不存在或已下架");
        return gm;
    }

    static void checkStock(GoodsModel gm, int wanted) {
        if (gm.stock <= 0) throw fail(gm.goods.name + "（" + gm.attr_str + "）已售罄");
        if (wanted > gm.stock) throw fail(gm.goods.name + "（" + gm.attr_str + "）库存不足，最多可购买" + gm.stock + "件");
    }

    private CartItem item(User u, String id) {
        for (CartItem ci : s.cart(u.id)) if (ci.id.equals(id)) return ci;
        throw fail("购物车中没有该商品");
    }

    /** POST /v1/cart/{modelId} (num): adds to the cart, or adds to the quantity already there. */
    private Object addCart(Backend.Req r) {
        GoodsModel gm = model(r.var("modelId"));
        if (gm.goods.category == POINTS) throw fail("积分商品不能加入购物车，请直接兑换");
        int num = r.integer("num", "请选择购买数量");
        if (num < 1) throw fail("购买数量至少为1件");
        List<CartItem> cart = s.cart(r.user.id);
        CartItem existing = null;
        for (CartItem ci : cart) if (ci.modelId.equals(gm.id)) existing = ci;
        checkStock(gm, num + (existing == null ? 0 : existing.num));
        if (existing != null) existing.num += num;
        else {
            CartItem ci = new CartItem();
            ci.id = String.valueOf(s.nextCartId++);
            ci.userId = r.user.id; ci.modelId = gm.id; ci.num = num;
            cart.add(ci);
        }
        return ok("加入购物车成功");
    }

    /** POST /v1/cart (item_id, num): sets the quantity; 0 removes the item. */
    private Object editCart(Backend.Req r) {
        CartItem ci = item(r.user, r.need("item_id", "请选择商品"));
        int num = r.integer("num", "购买数量不正确");
        if (num < 0) throw fail("购买数量不正确");
        if (num == 0) { s.cart(r.user.id).remove(ci); return ok("已从购物车删除"); }
        checkStock(s.models.get(ci.modelId), num);
        ci.num = num;
        return ok("修改成功");
    }

    /** POST /v1/cart/delete (item_ids[] repeated): removes those items; all must be in this user's cart. */
    private Object deleteCart(Backend.Req r) {
        List<CartItem> items = items(r.user, r.all("item_ids[]"));
        s.cart(r.user.id).removeAll(items);
        return ok("删除成功");
    }

    private List<CartItem> items(User u, List<String> ids) {
        Set<String> unique = new LinkedHashSet<>();
        for (String id : ids) if (id != null && !id.trim().isEmpty()) unique.add(id.trim());
        if (unique.isEmpty()) throw fail("请选择商品");
        List<CartItem> out = new ArrayList<>();
        for (String id : unique) out.add(item(u, id));
        return out;
    }

    // ---- pre-orders ----

    /** POST /v1/preorder/cart (items[] = cart item ids): the order to confirm, from those cart items. */
    private Object preorderFromCart(Backend.Req r) {
        PreOrder po = new PreOrder();
        po.userId = r.user.id;
        po.category = MALL;
        for (CartItem ci : items(r.user, r.all("items[]"))) {
            GoodsModel gm = s.models.get(ci.modelId);
            checkStock(gm, ci.num);
            po.lines.add(new Line(gm.id, ci.num));
            po.cartItemIds.add(ci.id);
        }
        startPreorder(r.user, po);
        return ok("订单已生成，请确认");
    }

    /** A new pre-order replaces the previous one and starts with the default delivery address. */
    private void startPreorder(User u, PreOrder po) {
        Store.Address a = s.defaultAddress(u.id);
        po.addressId = a == null ? "" : a.id;
        s.preorders.put(u.id, po);
    }

    /** POST /v1/preorder/goods/{modelId} (num, invite_id): buy one product now (mall or points). */
    private Object preorderOne(Backend.Req r) {
        GoodsModel gm = model(r.var("modelId"));
        int num = r.integer("num", "请选择购买数量");
        if (num < 1) throw fail("购买数量至少为1件");
        checkStock(gm, num);
        PreOrder po = new PreOrder();
        po.userId = r.user.id;
        po.category = gm.goods.category;
        po.lines.add(new Line(gm.id, num));
        po.inviteId = r.str("invite_id") == null ? "" : r.str("invite_id");
        startPreorder(r.user, po);
        return ok("订单已生成，请确认");
    }

    static BigDecimal money(String text) {
        try { return new BigDecimal(text.trim()); } catch (RuntimeException e) { return BigDecimal.ZERO; }
    }

    static String text(BigDecimal v) { return v.setScale(2, RoundingMode.HALF_UP).toPlainString(); }

    // ---- My tab: counts ----

    /** OrderNumBean: counts as text for wait pay (0), wait send (2), wait receive (3), wait pickup (6, and 8 on its way to the pickup point). */
    private Object orderCounts(Backend.Req r) {
        int[] statuses = {0, 2, 3, 6};
        List<String> out = new ArrayList<>();
        for (int st : statuses) {
            int n = 0;
            for (Store.Order o : s.orders) if (o.user_id == r.user.id && (o.status == st || (st == 6 && o.status == 8))) n++;
            out.add(String.valueOf(n));
        }
        return ok("获取成功", out);
    }

    private Object unread(Backend.Req r) {
        int n = 0;
        for (Store.Message msg : s.messages) if (msg.user_id == r.user.id && !msg.read) n++;
        return ok("获取成功", String.valueOf(n));
    }

    // ---- upload ----

    /** POST /v1/upload/file (multipart: type, file): keeps the file, answers its path (FileBean.url), served under /upload/. */
    private Object upload(Backend.Req r) {
        Backend.Upload f = r.files.get("file");
        if (f == null || f.bytes.length == 0) throw fail("请选择要上传的文件");
        if (f.bytes.length > MAX_UPLOAD) throw fail("文件不能超过5M");
        String name = f.filename == null ? "file" : f.filename.replaceAll("[^A-Za-z0-9._-]", "_");
        String path = "/upload/" + (s.nextUpload++) + "-" + name;
        String type = f.contentType == null || f.contentType.startsWith("*") ? guessType(name) : f.contentType;
        s.uploads.put(path, new Backend.Upload(name, type, f.bytes));
        return okFlat("上传成功", m("url", path));
    }

    private static String guessType(String name) {
        String n = name.toLowerCase();
        if (n.endsWith(".png")) return "image/png";
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) return "image/jpeg";
        if (n.endsWith(".gif")) return "image/gif";
        if (n.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }
}
