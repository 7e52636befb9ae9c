// Stand-in for WeChat Pay and Alipay, outside payment services that are not rebuilt. It answers
// every payment as unpaid; only test code sets paid. A payment it answers as paid is reported to
// the merchant's server first, as the real services do (POST to its notify address).
package stubs.outside;

import com.pellalio.baselib.common.Constants;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;

public class PayService {
    public static boolean paid = false;

    /**
     * order is what the app hands to the SDK: the Alipay order string (which names its notify_url)
     * or the WeChat prepayid (whose notify address the merchant's server gave WeChat: that server).
     */
    public static boolean pay(String order) {
        if (paid) {
            notifyMerchant(order);
        }
        return paid;
    }

    private static void notifyMerchant(final String order) {
        String notify = Constants.SERVER_HOST + "pay/notify";
        try {
            for (String pair : order.split("&")) {
                if (pair.startsWith("notify_url=")) {
                    notify = URLDecoder.decode(pair.substring("notify_url=".length()), "UTF-8");
                }
            }
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        final String address = notify;
        // The service's own connection, off the caller's (main) thread; the answer to the app
        // comes after the merchant has been told.
        Thread post = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection c = (HttpURLConnection) new URL(address).openConnection();
                    c.setDoOutput(true);
                    c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                    try (OutputStream out = c.getOutputStream()) {
                        out.write(("order=" + URLEncoder.encode(order, "UTF-8")).getBytes("UTF-8"));
                    }
                    c.getResponseCode();
                    c.disconnect();
                } catch (Exception e) {
                    throw new IllegalStateException(e);
                }
            }
        });
        post.start();
        try {
            post.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
