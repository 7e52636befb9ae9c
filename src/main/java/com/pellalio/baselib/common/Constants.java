/*
 * Holds app-wide values: server, image and front-end hosts that JVM system properties can
 * override, plus request codes, a charset, storage paths and push keys. Each static field gets its
 * value when the class is first loaded. The device id and the external-storage paths are therefore
 * read once, at that moment, and do not change afterwards.
 */
package com.pellalio.baselib.common;

import android.os.Environment;

import com.pellalio.baselib.base.BaseApp;
import com.pellalio.baselib.util.MobileUtil;

import java.nio.charset.Charset;

public class Constants {
    public static String SERVICE_PHONE = "400-0000-000";
    public static final String WEB_HOST = "http://app-dev.example/";

    // The server is a setting: the system property belvenia.server, else the address below.
    public static final String SERVER_HOST = System.getProperty("belvenia.server", "https://203.0.113.10:8077/");
    public static final String API_VERSION = "v1";
    /**
     * Joined with no separator, so the server host's trailing slash is what divides host from
     * version. A host ending in a slash plus "v1" ends in "/v1", while a property value without a
     * trailing slash would run the two together.
     */
    public static final String API_HOST = SERVER_HOST + API_VERSION;
    public static String IMAGE_HOST = System.getProperty("belvenia.image", "http://203.0.113.10:8099");
    // Qiniu's upload host (host:port) is a setting too: belvenia.qiniu, else the SDK looks up its own.
    public static String QINIU_HOST = System.getProperty("belvenia.qiniu");
    // The picture hosts written in the app's code are settings too.
    public static final String FRONTEND_HOST = System.getProperty("belvenia.frontend", "http://frontend.example");
    public static final String FRONTEND_SHOP_HOST = System.getProperty("belvenia.frontend.shop", "http://frontend.shop.example");
    public static final String IMAGES_APP_HOST = System.getProperty("belvenia.images.app", "http://images.app.example");
    public static final String DEFAULT_SHARE_IMG = "http://203.0.113.10:8077//assets/img/icon_share.png";
    public static final String SHARE_PREFIX = "";

    public static final String MSG_NET_ERROR = "网络请求失败，请重试";
    /**
     * Request codes 0, 1 and 2 are distinct so that results for the image, camera and result
     * requests can be told apart.
     */
    public static final int CAMERA_REQUEST_CODE = 1;
    public static final int IMAGE_REQUEST_CODE = 0;
    public static final int RESULT_REQUEST_CODE = 2;
    public static final String USER_PHOTO_NAME = "/avatarImage.jpg";
    public static final String JOKE = "";
    public static final String CHARSET_STR = "UTF-8";
    /**
     * Computed once at class load through MobileUtil, using the context returned by
     * BaseApp.getContext().
     */
    public static final String DEVICE_ID = MobileUtil.getInstance().getDEVICE_ID(BaseApp.getContext());
    /**
     * Derived from CHARSET_STR so the charset name and the Charset object stay in step.
     */
    public static final Charset CHARSET = Charset.forName(CHARSET_STR);

    /**
     * Built from the external storage root at class load; each path ends in a slash so a file name
     * can be appended directly.
     */
    public static final String SAVE_PHOTO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mhzx/picture/";
    public static final String SAVE_VIDEO_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mhzx/video/";
    public static final String SAVE_MP3_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/mhzx/mp3/";

    public static String PUB_KEY = "YOUR_PUB_KEY";
    public static String SUB_KEY = "YOUR_SUB_KEY";
    public static String PUSH_MESSAGE = "9856";

}
