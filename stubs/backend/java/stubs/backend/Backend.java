// Stand-in for the app's backend server, written from the app's callers (HttpInterfaces, presenters, activities); not the real server.
package stubs.backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * HTTP front of the stand-in: routing, request parsing (query, form, multipart), the login token
 * (request header "token"), the JSON envelope {"api_code","api_msg",...}, and generated images
 * under /img/. The rules live in the *Api classes ({@link AccountApi}, {@link ShopApi}, {@link OrderApi},
 * {@link WalletApi}, {@link AddressApi}, {@link AgentApi}, {@link ContentApi}, {@link FileApi}); the
 * state in {@link Store}.
 */
public class Backend {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** A failed call: answered as {"api_code":code,"api_msg":msg} (HTTP 200, as the app expects). */
    static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final String code;
        ApiError(String code, String msg) { super(msg); this.code = code; }
    }

    static ApiError fail(String msg) { return new ApiError("400", msg); }

    interface Handler { Object handle(Req r) throws Exception; }

    /** An answer that is not the JSON envelope: its own HTTP status, content type and body (images, Qiniu-style answers). */
    static class Raw {
        final int status; final String type; final byte[] bytes;
        Raw(int status, String type, byte[] bytes) { this.status = status; this.type = type; this.bytes = bytes; }
        static Raw json(int status, Object body) { return new Raw(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8)); }
    }

    private static class Route {
        final String method; final String[] parts; final boolean auth; final Handler h; final int vars;
        Route(String method, String pattern, boolean auth, Handler h) {
            this.method = method; this.parts = split(pattern); this.auth = auth; this.h = h;
            int n = 0;
            for (String p : parts) if (p.startsWith("{")) n++;
            this.vars = n;
        }
        Map<String, String> match(String[] segs) {
            if (segs.length != parts.length) return null;
            Map<String, String> vars = new LinkedHashMap<>();
            for (int i = 0; i < parts.length; i++) {
                if (parts[i].startsWith("{")) vars.put(parts[i].substring(1, parts[i].length() - 1), segs[i]);
                else if (!parts[i].equals(segs[i])) return null;
            }
            return vars;
        }
    }

    /** One request, parsed. */
    static class Req {
        String method, path, token, host;               // host: the Host header, for links back to this server
        Store.User user;
        final Map<String, List<String>> params = new LinkedHashMap<>();
        final Map<String, String> vars = new LinkedHashMap<>();
        final Map<String, Upload> files = new LinkedHashMap<>();

        String str(String name) {
            List<String> v = params.get(name);
            return v == null || v.isEmpty() ? null : v.get(0);
        }
        /** The value, trimmed; empty or missing fails with msg. */
        String need(String name, String msg) {
            String v = str(name);
            if (v == null || v.trim().isEmpty()) throw fail(msg);
            return v.trim();
        }
        List<String> all(String name) {
            List<String> v = params.get(name);
            return v == null ? new ArrayList<String>() : v;
        }
        int integer(String name, String msg) {
            try { return Integer.parseInt(need(name, msg)); } catch (NumberFormatException e) { throw fail(msg); }
        }
        String var(String name) { return vars.get(name); }
    }

    static class Upload {
        final String filename, contentType; final byte[] bytes;
        Upload(String filename, String contentType, byte[] bytes) { this.filename = filename; this.contentType = contentType; this.bytes = bytes; }
    }

    // ---- envelope helpers used by the handlers ----

    /** Ordered map from key/value pairs: m("a", 1, "b", "x"). */
    static Map<String, Object> m(Object... kv) {
        Map<String, Object> out = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) out.put((String) kv[i], kv[i + 1]);
        return out;
    }
    static Map<String, Object> ok(String msg) { return m("api_code", "200", "api_msg", msg); }
    static Map<String, Object> ok(String msg, Object data) { Map<String, Object> o = ok(msg); o.put("data", data); return o; }
    /** Success whose bean keeps its fields at the top level (no data wrapper). */
    static Map<String, Object> okFlat(String msg, Map<String, Object> fields) { Map<String, Object> o = ok(msg); o.putAll(fields); return o; }

    /** One page of a list: query num (page size, default 20), page (from 0) and start (extra offset). */
    static <T> List<T> page(List<T> all, Req r) {
        int num = 20, page = 0, start = 0;
        try {
            if (r.str("num") != null && !r.str("num").isEmpty()) num = Integer.parseInt(r.str("num").trim());
            if (r.str("page") != null && !r.str("page").isEmpty()) page = Integer.parseInt(r.str("page").trim());
            if (r.str("start") != null && !r.str("start").isEmpty()) start = Integer.parseInt(r.str("start").trim());
        } catch (NumberFormatException e) {
            throw fail("分页参数不正确");
        }
        if (num < 1 || num > 100) num = 20;
        long from = Math.max(0, start) + (long) Math.max(0, page) * num;
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList((int) from, (int) Math.min(all.size(), from + num)));
    }

    /** "yyyy-MM-dd HH:mm:ss", China time. */
    static String datetime(long secs) {
        java.text.SimpleDateFormat f = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        f.setTimeZone(Store.CHINA);
        return f.format(new java.util.Date(secs * 1000));
    }

    // ---- server ----

    final Store store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    /** While true every request fails with HTTP 503, as a server that can't be reached (tests of failed requests). */
    public volatile boolean down;

    Backend(Store store) {
        this.store = store;
        new AccountApi(this, store).register();
        new ShopApi(this, store).register();
        new OrderApi(this, store).register();
        new AddressApi(this, store).register();
        new WalletApi(this, store).register();
        new ContentApi(this, store).register();
        new AgentApi(this, store).register();
        new FileApi(this, store).register();
    }

    /** Registers a route; pattern segments in braces are path variables; auth = needs a valid token. */
    void route(String method, String pattern, boolean auth, Handler h) { routes.add(new Route(method, pattern, auth, h)); }

    public static Backend start(int port) {
        System.setProperty("java.awt.headless", "true");
        String seed = System.getProperty("belvenia.seed", "stubs/backend/seed.json");
        Backend b = new Backend(Store.fromFile(seed));
        try {
            b.server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot bind 127.0.0.1:" + port, e);
        }
        b.server.createContext("/", b::serve);
        b.server.setExecutor(Executors.newFixedThreadPool(4, r -> {   // daemon: a test that forgets stop() still exits
            Thread t = new Thread(r, "backend-stand-in");
            t.setDaemon(true);
            return t;
        }));
        b.server.start();
        return b;
    }

    public int port() { return server.getAddress().getPort(); }

    public void stop() {
        server.stop(0);
        ((java.util.concurrent.ExecutorService) server.getExecutor()).shutdownNow();
    }

    /** The last SMS code made for this mobile (null if none). */
    public String lastCode(String mobile) { synchronized (store) { return store.lastCodes.get(mobile); } }

    /** The push client id the app registered for this user ("" if none). */
    public String pushCid(int user) { synchronized (store) { return store.users.get(user).push_cid; } }

    /** Back to the seed state: users, tokens, codes, carts, pre-orders, orders, addresses, money, messages, uploads. */
    public void reset() { synchronized (store) { store.reset(); } down = false; }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("belvenia.port", 18077);
        Backend b = start(port);
        System.out.println("backend stand-in listening on http://127.0.0.1:" + b.port() + "/");
    }

    private static String[] split(String path) {
        List<String> out = new ArrayList<>();
        for (String s : path.split("/")) if (!s.isEmpty()) out.add(s);
        return out.toArray(new String[0]);
    }

    private void serve(HttpExchange ex) throws IOException {
        try {
            if (down) {
                send(ex, 503, m("api_code", "503", "api_msg", "服务不可用"));
                return;
            }
            String rawPath = ex.getRequestURI().getRawPath();
            String[] segs = split(rawPath);
            for (int i = 0; i < segs.length; i++) segs[i] = URLDecoder.decode(segs[i].replace("+", "%2B"), "UTF-8");
            String method = ex.getRequestMethod().toUpperCase();
            if (segs.length >= 1 && ("GET".equals(method) || "HEAD".equals(method))) {
                boolean stored;
                synchronized (store) { stored = store.uploads.containsKey("/" + String.join("/", segs)); }
                if (stored || (segs.length >= 2 && ("img".equals(segs[0]) || "upload".equals(segs[0])))) {
                    serveImage(ex, segs);
                    return;
                }
            }
            Route found = null; Map<String, String> vars = null; boolean pathKnown = false;
            for (Route r : routes) {
                Map<String, String> v = r.match(segs);
                if (v == null) continue;
                pathKnown = true;
                // a literal route (fewer path variables) wins over a pattern: /v1/goods/index over /v1/goods/{id}
                if (r.method.equals(method) && (found == null || r.vars < found.vars)) { found = r; vars = v; }
            }
            if (found == null) {
                send(ex, pathKnown ? 405 : 404, m("api_code", pathKnown ? "405" : "404", "api_msg", pathKnown ? "请求方式不支持" : "接口不存在"));
                return;
            }
            Req req = parse(ex, method, "/" + String.join("/", segs));
            req.vars.putAll(vars);
            Object body;
            synchronized (store) {
                store.advance();
                req.user = store.userByToken(req.token);
                if (found.auth && req.user == null) body = m("api_code", "598", "api_msg", "账号过期，请重新登录");
                else {
                    try { body = found.h.handle(req); }
                    catch (ApiError e) { body = m("api_code", e.code, "api_msg", e.getMessage()); }
                }
            }
            if (body instanceof Raw) sendRaw(ex, (Raw) body);
            else send(ex, 200, body);
        } catch (Exception e) {
            e.printStackTrace();
            send(ex, 500, m("api_code", "500", "api_msg", "服务器繁忙，请稍后再试"));
        } finally {
            ex.close();
        }
    }

    private void send(HttpExchange ex, int status, Object body) throws IOException {
        byte[] out = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    private void sendRaw(HttpExchange ex, Raw raw) throws IOException {
        ex.getResponseHeaders().set("Content-Type", raw.type);
        ex.getResponseHeaders().set("X-Reqid", Long.toHexString(System.nanoTime()));   // the Qiniu SDK wants a request id
        ex.sendResponseHeaders(raw.status, raw.bytes.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(raw.bytes); }
    }

    private Req parse(HttpExchange ex, String method, String path) throws IOException {
        Req r = new Req();
        r.method = method;
        r.path = path;
        r.token = ex.getRequestHeaders().getFirst("token");
        r.host = ex.getRequestHeaders().getFirst("Host");
        if (r.host == null || r.host.isEmpty()) r.host = "127.0.0.1:" + ex.getLocalAddress().getPort();
        addForm(r.params, ex.getRequestURI().getRawQuery());
        byte[] body = readAll(ex.getRequestBody());
        String ct = ex.getRequestHeaders().getFirst("Content-Type");
        if (body.length > 0) {
            if (ct != null && ct.toLowerCase().startsWith("multipart/form-data")) parseMultipart(r, body, ct);
            else addForm(r.params, new String(body, StandardCharsets.UTF_8));
        }
        return r;
    }

    private static void addForm(Map<String, List<String>> into, String raw) throws IOException {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            into.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
        }
    }

    private static final Pattern BOUNDARY = Pattern.compile("boundary=\"?([^\";]+)\"?");
    private static final Pattern DISPOSITION = Pattern.compile("name=\"([^\"]*)\"(?:; *filename=\"([^\"]*)\")?");

    /** Multipart body (Retrofit @Part): text parts become params, file parts become uploads. */
    private static void parseMultipart(Req r, byte[] body, String ct) {
        Matcher bm = BOUNDARY.matcher(ct);
        if (!bm.find()) return;
        String text = new String(body, StandardCharsets.ISO_8859_1); // 1 byte = 1 char, so bytes survive
        String delim = "--" + bm.group(1);
        for (String part : text.split(Pattern.quote(delim))) {
            int headEnd = part.indexOf("\r\n\r\n");
            if (headEnd < 0) continue;
            String head = part.substring(0, headEnd);
            String content = part.substring(headEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            String name = null, filename = null, type = "application/octet-stream";
            for (String line : head.split("\r\n")) {
                String low = line.toLowerCase();
                if (low.startsWith("content-disposition:")) {
                    Matcher dm = DISPOSITION.matcher(line);
                    if (dm.find()) { name = dm.group(1); filename = dm.group(2); }
                } else if (low.startsWith("content-type:")) type = line.substring(13).trim();
            }
            if (name == null) continue;
            byte[] bytes = content.getBytes(StandardCharsets.ISO_8859_1);
            if (filename != null) r.files.put(name, new Upload(filename, type, bytes));
            else r.params.computeIfAbsent(name, x -> new ArrayList<>()).add(new String(bytes, StandardCharsets.UTF_8));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    // ---- files: /img/<name>.png is a generated solid square; any stored upload (/upload/..., Qiniu keys) is served as kept ----

    private static final Pattern HEX = Pattern.compile("([0-9a-fA-F]{6})\\.png$");
    private static final Pattern RANGE = Pattern.compile("bytes=(\\d+)-(\\d*)");

    private void serveImage(HttpExchange ex, String[] segs) throws IOException {
        String name = String.join("/", segs);
        byte[] bytes; String type = "image/png";
        Upload u;
        synchronized (store) { u = store.uploads.get("/" + name); }
        if (u != null) {
            bytes = u.bytes; type = u.contentType;
        } else if ("upload".equals(segs[0])) {
            send(ex, 404, m("api_code", "404", "api_msg", "文件不存在"));
            return;
        } else {
            bytes = square(colorOf(name), 240);
        }
        ex.getResponseHeaders().set("Content-Type", type);
        ex.getResponseHeaders().set("Cache-Control", "max-age=3600");
        ex.getResponseHeaders().set("Accept-Ranges", "bytes");
        ex.getResponseHeaders().set("ETag", "\"" + Integer.toHexString(java.util.Arrays.hashCode(bytes)) + "\"");
        int status = 200, from = 0, to = bytes.length - 1;
        String range = ex.getRequestHeaders().getFirst("Range");     // resumed downloads (FileDownloader) ask for "bytes=N-"
        Matcher rm = range == null ? null : RANGE.matcher(range.trim());
        if (rm != null && rm.matches()) {
            from = Integer.parseInt(rm.group(1));
            if (!rm.group(2).isEmpty()) to = Math.min(to, Integer.parseInt(rm.group(2)));
            if (from > to) {
                ex.getResponseHeaders().set("Content-Range", "bytes */" + bytes.length);
                ex.sendResponseHeaders(416, -1);
                return;
            }
            status = 206;
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + to + "/" + bytes.length);
        }
        boolean head = "HEAD".equals(ex.getRequestMethod().toUpperCase());
        int len = to - from + 1;
        ex.sendResponseHeaders(status, head ? -1 : len);
        if (!head) try (OutputStream os = ex.getResponseBody()) { os.write(bytes, from, len); }
    }

    /** A name ending in six hex digits ("banner-e91e63.png") gives that colour; any other, a colour from its hash. */
    static Color colorOf(String name) {
        Matcher mm = HEX.matcher(name);
        if (mm.find()) return new Color(Integer.parseInt(mm.group(1), 16));
        return Color.getHSBColor((name.hashCode() & 0xffff) / 65536f, 0.45f, 0.85f);
    }

    static byte[] square(Color c, int size) throws IOException {
        BufferedImage img = new BufferedImage(size, size, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(c);
        g.fillRect(0, 0, size, size);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
