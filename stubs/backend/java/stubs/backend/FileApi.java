// Stand-in for the app's backend server, written from the app's callers (HttpInterfaces, presenters, activities); not the real server.
package stubs.backend;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Map;
import java.util.zip.CRC32;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static stubs.backend.Backend.fail;
import static stubs.backend.Backend.m;

/**
 * Files for the helper library (baselib): a Qiniu-style form upload (what QiniuUploadUtil's SDK,
 * 7.3.15, posts to the root of its upload host: multipart token, key, file[, crc32]; answered
 * {"hash","key"}, errors {"error"} with Qiniu's HTTP codes), upload tokens signed with the
 * stand-in's key pair (GET /qiniu/token), and the referral QR picture (GET /qr/{code}.png).
 * Stored files are served at "/" + key by Backend (FileDownloaderManager fetches IMAGE_HOST + path).
 */
class FileApi {
    static final String ACCESS_KEY = "belvenia-stand-in-ak", SECRET_KEY = "belvenia-stand-in-sk";
    static final int MAX_FILE = 10 * 1024 * 1024, BLOCK = 4 * 1024 * 1024;
    private static final Base64.Encoder B64 = Base64.getUrlEncoder();
    private final Backend b;
    private final Store s;

    FileApi(Backend b, Store s) { this.b = b; this.s = s; }

    void register() {
        b.route("POST", "/", false, this::upload);
        b.route("POST", "/qiniu", false, this::upload);
        b.route("GET", "/qiniu/token", false, this::token);
        b.route("GET", "/qr/{file}", false, this::qr);
    }

    private static Backend.Raw err(int status, String msg) { return Backend.Raw.json(status, m("error", msg)); }

    /** GET /qiniu/token (bucket, key, expires seconds): an upload token "ak:sign:policy" the form upload accepts. */
    private Object token(Backend.Req r) {
        String bucket = r.str("bucket") == null ? "belvenia" : r.str("bucket"), key = r.str("key");
        long expires = 3600;
        try { if (r.str("expires") != null) expires = Long.parseLong(r.str("expires")); } catch (NumberFormatException e) { throw fail("expires不正确"); }
        String policy = B64.encodeToString(Backend.GSON.toJson(m("scope", key == null ? bucket : bucket + ":" + key,
                "deadline", Store.now() + expires)).getBytes(StandardCharsets.UTF_8));
        return Backend.ok("获取成功", ACCESS_KEY + ":" + sign(policy) + ":" + policy);
    }

    private static String sign(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA1");
            mac.init(new SecretKeySpec(SECRET_KEY.getBytes(StandardCharsets.UTF_8), "HmacSHA1"));
            return B64.encodeToString(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    /** POST / or /qiniu (multipart token, key, file, crc32): keeps the file at "/" + key (key defaults to the hash). */
    private Object upload(Backend.Req r) {
        String token = r.str("token");
        if (token == null || token.isEmpty()) return err(401, "token not specified");
        String[] t = token.split(":");
        if (t.length != 3 || !t[0].equals(ACCESS_KEY) || !sign(t[2]).equals(t[1])) return err(401, "bad token");
        Map<?, ?> policy;
        try { policy = Backend.GSON.fromJson(new String(Base64.getUrlDecoder().decode(t[2]), StandardCharsets.UTF_8), Map.class); }
        catch (RuntimeException e) { return err(401, "bad token"); }
        Object scope = policy.get("scope"), deadline = policy.get("deadline");
        if (!(scope instanceof String) || !(deadline instanceof Number)) return err(401, "bad token");
        if (((Number) deadline).longValue() < Store.now()) return err(401, "expired token");
        Backend.Upload f = r.files.get("file");
        if (f == null) return err(400, "file is not specified in multipart");
        if (f.bytes.length > MAX_FILE) return err(413, "request entity too large");
        if (r.str("crc32") != null) {
            CRC32 crc = new CRC32();
            crc.update(f.bytes);
            if (!r.str("crc32").trim().equals(String.valueOf(crc.getValue()))) return err(406, "crc32 not match");
        }
        String hash = etag(f.bytes), key = r.str("key") == null ? hash : r.str("key");
        String sc = (String) scope;
        if (sc.contains(":") && !sc.substring(sc.indexOf(':') + 1).equals(key)) return err(403, "key doesn't match with scope");
        if (key.isEmpty() || key.startsWith("/") || key.matches("(v1|img|upload|qr|qiniu|pay)(/.*)?")) return err(400, "invalid key");
        Backend.Upload old = s.uploads.get("/" + key);
        if (old != null && !Arrays.equals(old.bytes, f.bytes)) return err(614, "file exists");
        String type = f.contentType == null || f.contentType.equals("application/octet-stream") ? guess(key) : f.contentType;
        s.uploads.put("/" + key, new Backend.Upload(key, type, f.bytes));
        return Backend.Raw.json(200, m("hash", hash, "key", key));
    }

    private static String guess(String key) {
        String k = key.toLowerCase();
        return k.endsWith(".png") ? "image/png" : k.endsWith(".jpg") || k.endsWith(".jpeg") ? "image/jpeg" : k.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
    }

    /** Qiniu's etag: for up to 4 MB 0x16 + sha1(data), else 0x96 + sha1(sha1 of each 4 MB block), url-safe base64. */
    static String etag(byte[] data) {
        try {
            MessageDigest outer = MessageDigest.getInstance("SHA-1");
            if (data.length <= BLOCK) return B64.encodeToString(concat((byte) 0x16, outer.digest(data)));
            for (int off = 0; off < data.length; off += BLOCK) {
                MessageDigest d = MessageDigest.getInstance("SHA-1");
                d.update(data, off, Math.min(BLOCK, data.length - off));
                outer.update(d.digest());
            }
            return B64.encodeToString(concat((byte) 0x96, outer.digest()));
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    private static byte[] concat(byte first, byte[] rest) {
        byte[] out = new byte[rest.length + 1];
        out[0] = first;
        System.arraycopy(rest, 0, out, 1, rest.length);
        return out;
    }

    /**
     * GET /qr/{code}.png: a QR-style picture of the referral code (three finder squares and modules
     * drawn from the code's SHA-256; a stand-in, not a scannable QR code).
     */
    private Object qr(Backend.Req r) throws Exception {
        String file = r.var("file");
        if (!file.endsWith(".png") || s.userByCode(file.substring(0, file.length() - 4)) == null) return Backend.Raw.json(404, m("api_code", "404", "api_msg", "二维码不存在"));
        int n = 29, scale = 8, quiet = 4;
        byte[] bits = MessageDigest.getInstance("SHA-256").digest(file.getBytes(StandardCharsets.UTF_8));
        BufferedImage img = new BufferedImage((n + 2 * quiet) * scale, (n + 2 * quiet) * scale, BufferedImage.TYPE_BYTE_BINARY);
        java.awt.Graphics2D g = img.createGraphics();
        g.setColor(java.awt.Color.WHITE);
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(java.awt.Color.BLACK);
        for (int y = 0; y < n; y++) for (int x = 0; x < n; x++) {
            boolean dark;
            int fx = x < 8 ? x : x >= n - 8 ? x - (n - 7) : -1, fy = y < 8 ? y : y >= n - 8 ? y - (n - 7) : -1;
            if (fx >= 0 && fy >= 0 && !(x >= n - 8 && y >= n - 8)) {             // finder pattern with its white border
                int d = Math.max(Math.abs(fx - 3), Math.abs(fy - 3));
                dark = fx < 7 && fy < 7 && d != 2;
            } else if (x == 6 || y == 6) dark = (x + y) % 2 == 0;                // timing lines
            else { int i = (y * n + x) * 7 % 256; dark = ((bits[i / 8] >> (i % 8)) & 1) == 1 ^ ((x * y) % 3 == 0); }
            if (dark) g.fillRect((x + quiet) * scale, (y + quiet) * scale, scale, scale);
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Backend.Raw(200, "image/png", out.toByteArray());
    }
}
